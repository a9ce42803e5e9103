/*
 * Defines fixed colour constants, ColorScheme extensions that map screen-level names onto scheme
 * roles, text styles, and holder objects grouping these for different screens. AppTheme delegates
 * to OfficeTheme. Extensions that read onBackground, onSurfaceVariant, onSurface, surface, outline
 * or outlineVariant change with the active scheme. Those returning AccentColor, ErrorColor or a
 * literal stay the same in light and dark.
 */
package app.office.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Colours and text styles of the office theme. The scheme colours below feed OfficeTheme; the
// ColorScheme extensions follow the light or dark scheme in use.

val LightBase = Color(0xFFFFFFFF)
/**
 * LightOnSecondary and LightOnBackground hold the same value.
 */
val LightOnSecondary = Color(0xFF212121)
val LightTertiaryContainer = Color(0xFFF7F4EF)
val LightOnBackground = Color(0xFF212121)
/**
 * The dark values paired with the light ones above.
 */
val DarkBase = Color(0xFF121212)
val DarkSecondary = Color(0xFF1E1E1E)
val DarkOnSecondary = Color(0xFFE0E0E0)
val DarkTertiary = Color(0xFF2A2A2A)

/**
 * AccentColor is the one source for the selected tab, checkbox, icon tint and several extensions
 * below, so changing it moves all of them together.
 */
val AccentColor = Color(0xFFD62311)
val OnAccentColor = Color.White
/**
 * ErrorColor also feeds errorColor, ErrorMessageTextStyle and errorTextStyle.
 */
val ErrorColor = Color(0xFFB00020)
val SecondaryTextColor = Color(0xFF757575)
val SelectedTabTextColor = AccentColor
val CheckboxColor = AccentColor
val CheckmarkColor = Color.White
val selectedIconTint = AccentColor

/**
 * These four names all resolve to onBackground, so they differ only in name.
 */
val ColorScheme.primaryTextColor: Color get() = onBackground
val ColorScheme.textPrimary: Color get() = onBackground
val ColorScheme.titleColor: Color get() = onBackground
val ColorScheme.bodyTextColor: Color get() = onBackground
/**
 * Secondary, subtitle, muted, disclaimer, hint and label text all read onSurfaceVariant.
 */
val ColorScheme.textSecondary: Color get() = onSurfaceVariant
val ColorScheme.subtitleColor: Color get() = onSurfaceVariant
val ColorScheme.mutedTextColor: Color get() = onSurfaceVariant
val ColorScheme.disclaimerTextColor: Color get() = onSurfaceVariant
val ColorScheme.hintTextColor: Color get() = onSurfaceVariant
val ColorScheme.labelTextColor: Color get() = onSurfaceVariant
val ColorScheme.chipLabelColor: Color get() = onSurface
/**
 * Borders use outline and dividers use outlineVariant, so the two can differ within one scheme.
 */
val ColorScheme.borderColor: Color get() = outline
val ColorScheme.dividerColor: Color get() = outlineVariant
val ColorScheme.cardBackgroundColor: Color get() = surface
/**
 * These return fixed colours whatever the receiver's scheme, so they do not change in dark mode.
 */
val ColorScheme.textHighlight: Color get() = AccentColor
val ColorScheme.accentColor: Color get() = AccentColor
val ColorScheme.primaryColor: Color get() = AccentColor
/**
 * primaryDarkColor and orangeColor are literals defined only here.
 */
val ColorScheme.primaryDarkColor: Color get() = Color(0xFF9B0F00)
val ColorScheme.errorColor: Color get() = ErrorColor
val ColorScheme.orangeColor: Color get() = Color(0xFFF57C00)

/**
 * Function forms of the same mappings; borderColor() and the borderColor property both return
 * outline.
 */
fun ColorScheme.bannerTextColor(): Color = onBackground
fun ColorScheme.sectionTitleTextColor(): Color = onBackground
fun ColorScheme.footnoteTextColor(): Color = onSurfaceVariant
fun ColorScheme.unselectedTabTextColor(): Color = onSurfaceVariant
fun ColorScheme.borderColor(): Color = outline
/**
 * Takes the scheme as an argument rather than as a receiver, giving the same result as
 * labelTextColor.
 */
fun labelColor(colorScheme: ColorScheme): Color = colorScheme.onSurfaceVariant

/**
 * Styles set size and weight only, except the link and error styles, which also fix a colour that
 * does not follow the scheme.
 */
val DisplayStyle = TextStyle(fontSize = 34.sp, fontWeight = FontWeight.Bold)
val HeadlineStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)
val TitleStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
val SectionTitleTextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
val SubtitleStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
val BodyStyle = TextStyle(fontSize = 16.sp)
/**
 * BodyTextStyle and listItemTextStyle are the same instance as BodyStyle.
 */
val BodyTextStyle = BodyStyle
val listItemTextStyle = BodyStyle
val linkTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = AccentColor)
val LabelTextStyle = TextStyle(fontSize = 14.sp)
val CaptionStyle = TextStyle(fontSize = 12.sp)
val CaptionTextStyle = CaptionStyle
/**
 * At 11 sp, the smallest size defined here.
 */
val FootnoteTextStyle = TextStyle(fontSize = 11.sp)
/**
 * Error styles: 14 sp for messages and 12 sp for inline errors, both in ErrorColor.
 */
val ErrorMessageTextStyle = TextStyle(fontSize = 14.sp, color = ErrorColor)
val errorTextStyle = TextStyle(fontSize = 12.sp, color = ErrorColor)

/**
 * typography is Material's default Typography(), not built from the styles here.
 */
object OfficeTypography {
    val typography = Typography()
    val body = BodyStyle
    val sectionTitle = SectionTitleTextStyle
    // Same values as SectionTitleTextStyle, but a separate instance, so the two can diverge.
    val cardTitleStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val cardBodyStyle = TextStyle(fontSize = 14.sp)
    // Same values as linkTextStyle, including the fixed AccentColor.
    val cardActionStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = AccentColor)
}

/**
 * Reuses the shared subtitle and section title instances; only infoText is new.
 */
object ThemeTypography {
    val subtitle = SubtitleStyle
    val sectionTitle = SectionTitleTextStyle
    val infoText = TextStyle(fontSize = 14.sp)
}

/**
 * bodyStrongTextStyle has the same values as ElbeVexTypography.buttonStyle.
 */
object AppThemeTypography {
    val bodyStrongTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    val captionNormalTextStyle = CaptionStyle
}

/**
 * greetingStyle has HeadlineStyle's values. At 28 sp, displayPercent sits between headline and
 * display sizes.
 */
object AppTypography {
    val titleStyle = TitleStyle
    val greetingStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)
    val bodyStyle = BodyStyle
    val displayPercent = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold)
    val cardLabel = TextStyle(fontSize = 14.sp)
    val cardValue = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    val cardCaption = CaptionStyle
}

/**
 * errorStyle is errorTextStyle, the 12 sp one, not ErrorMessageTextStyle.
 */
object ElbeVexTypography {
    val titleStyle = TitleStyle
    val buttonStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    val errorStyle = errorTextStyle
}

/**
 * textColor resolves like the textPrimary extension, to onBackground.
 */
object ElbeVexColors {
    val primary = AccentColor
    fun textColor(colorScheme: ColorScheme): Color = colorScheme.onBackground
}

/**
 * PrimaryText is a fixed literal with LightOnBackground's value, so it does not switch in dark
 * mode.
 */
object OfficeColors {
    val PrimaryText = Color(0xFF212121)
}

/**
 * text and dividerColor are fixed, while the functions follow the scheme passed in.
 * progressFillAlternate has the same value as barColorSecond.
 */
object AppColors {
    val text = Color(0xFF212121)
    val dividerColor = Color(0xFFD6D6D6)
    val progressFill = AccentColor
    val progressFillAlternate = Color(0xFF1A3D7C)
    fun primaryTextColor(colorScheme: ColorScheme): Color = colorScheme.onBackground
    fun secondaryTextColor(colorScheme: ColorScheme): Color = colorScheme.onSurfaceVariant
    fun textPrimary(colorScheme: ColorScheme): Color = colorScheme.onBackground
    fun textSecondary(colorScheme: ColorScheme): Color = colorScheme.onSurfaceVariant
    /**
     * The track uses surfaceVariant, a role that none of the extensions above read.
     */
    fun progressTrack(colorScheme: ColorScheme): Color = colorScheme.surfaceVariant
}

object ThemeColors {
    fun titleTextColor(colorScheme: ColorScheme): Color = colorScheme.onBackground
    fun secondaryTextColor(colorScheme: ColorScheme): Color = colorScheme.onSurfaceVariant
    fun cardBackgroundColor(colorScheme: ColorScheme): Color = colorScheme.surface
    /**
     * The three bar colours ignore their scheme argument and return fixed colours, the same in
     * light and dark.
     */
    fun barColorFirst(colorScheme: ColorScheme): Color = AccentColor
    fun barColorSecond(colorScheme: ColorScheme): Color = Color(0xFF1A3D7C)
    fun barColorThird(colorScheme: ColorScheme): Color = Color(0xFF9E9E9E)
}

/** The office theme around [content], following the system's dark setting. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = OfficeTheme.ThemedContent(content = content)
