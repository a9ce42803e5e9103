/*
 * Groups the app's colours and text styles under many names: top-level values, ColorScheme
 * extension properties and functions, and small objects that reuse those values. Many names point
 * at one value; for example, AccentColor, FabBackground and SelectedTabColor are all BrandColor,
 * so changing a base value changes every alias.
 */
package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// The app's shared colours and text styles. Brand colours are fixed; the ColorScheme extensions
// follow the light or dark scheme in use, so text and lines stay readable in both.

val BrandColor = Color(0xFFD62311)
/**
 * These aliases hold the same Color as BrandColor, so changing one alone lets it drift from the
 * rest.
 */
val AccentColor = BrandColor
val onAccentColor = Color.White
val ButtonContainerColor = BrandColor
val ButtonContentColor = Color.White
val ErrorTextColor = Color(0xFFB00020)
val FabBackground = BrandColor
val IconTint = Color(0xFF616161)
val SecondaryText = Color(0xFF757575)
val InitialsTextColor = Color.White
val CardBorderColor = Color(0xFFD6D6D6)
val SelectedBorderColor = BrandColor
/**
 * The light and dark pairs are fixed values. The caller picks the one for the current theme, since
 * nothing here reads the scheme.
 */
val DisabledCardLight = Color(0xFFE0E0E0)
val DisabledCardDark = Color(0xFF3A3A3A)
val ChipBackgroundLight = Color(0xFFF0E9DC)
val ChipBackgroundDark = Color(0xFF3A3A3A)
val IncomingBubbleLight = Color(0xFFEEEEEE)
val IncomingBubbleDark = Color(0xFF3A3A3A)
val OutgoingBubbleLight = Color(0xFFFFEBEE)
val OutgoingBubbleDark = Color(0xFF5C1A12)
val SelectedMessageLight = Color(0xFFFFEBEE)
val SelectedMessageDark = Color(0xFF5C1A12)
val SelectedMessageText = BrandColor
val SelectedTabColor = BrandColor
val SelectedTabText = BrandColor
val SelectedTabTextColor = BrandColor
val supportingTextLight = Color(0xFF757575)
val supportingTextDark = Color(0xFFB0B0B0)

/**
 * Each getter reads the receiver scheme when it is accessed, so the value follows whichever
 * ColorScheme it is called on, light or dark.
 */
val ColorScheme.primaryTextColor: Color get() = onBackground
val ColorScheme.textColor: Color get() = onBackground
val ColorScheme.titleTextColor: Color get() = onBackground
val ColorScheme.headerTextColor: Color get() = onBackground
val ColorScheme.reportTitleText: Color get() = onBackground
val ColorScheme.secondaryTextColor: Color get() = onSurfaceVariant
val ColorScheme.tertiaryTextColor: Color get() = onSurfaceVariant
val ColorScheme.cardSubtitleColor: Color get() = onSurfaceVariant
val ColorScheme.reportNoteText: Color get() = onSurfaceVariant
val ColorScheme.unselectedTabText: Color get() = onSurfaceVariant
val ColorScheme.borderColor: Color get() = outline
val ColorScheme.dividerColor: Color get() = outlineVariant
val ColorScheme.cardBorder: Color get() = outlineVariant
val ColorScheme.cardBorderColor: Color get() = outlineVariant
val ColorScheme.cardBackground: Color get() = surface
val ColorScheme.cardContentColor: Color get() = onSurface
val ColorScheme.cardTitleColor: Color get() = onSurface
/**
 * Unlike its neighbours, this ignores the scheme and returns BrandColor in both modes.
 */
val ColorScheme.linkTextColor: Color get() = BrandColor

/**
 * These function forms mirror the properties above and share names with them, which Kotlin allows
 * for a property and a function. Keep each pair returning the same role; for example,
 * primaryTextColor is onBackground in both.
 */
fun ColorScheme.primaryTextColor(): Color = onBackground
fun ColorScheme.textColor(): Color = onBackground
fun ColorScheme.titleTextColor(): Color = onBackground
fun ColorScheme.contentColor(): Color = onSurface
fun ColorScheme.secondaryTextColor(): Color = onSurfaceVariant
fun ColorScheme.hintTextColor(): Color = onSurfaceVariant
fun ColorScheme.unfocusedLabelColor(): Color = onSurfaceVariant
fun ColorScheme.unselectedTabColor(): Color = onSurfaceVariant
fun ColorScheme.unselectedTabTextColor(): Color = onSurfaceVariant
/**
 * Both return BrandColor whatever the scheme holds, so primaryColor() is not the scheme's primary.
 */
fun ColorScheme.tintedTextColor(): Color = BrandColor
fun ColorScheme.primaryColor(): Color = BrandColor
fun ColorScheme.secondaryColor(): Color = secondary
fun ColorScheme.outlineColor(): Color = outline
fun ColorScheme.borderColor(): Color = outline
fun ColorScheme.surfaceColor(): Color = surface
fun ColorScheme.cardBackground(): Color = surface
fun ColorScheme.cardBackgroundColor(): Color = surface

/**
 * These styles set only size and weight. With no colour given, Compose leaves the colour
 * unspecified, so the text takes its colour from where the style is used.
 */
val TitleTextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
val headerTextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
val CardTitleStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
val ReportTitleStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
val ItemTitleStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
val subtitleTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
val BodyTextStyle = TextStyle(fontSize = 16.sp)
/**
 * Refers to the same TextStyle instance as BodyTextStyle.
 */
val listItemTextStyle = BodyTextStyle
val valueTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
val ItemBodyStyle = TextStyle(fontSize = 14.sp)
val labelTextStyle = TextStyle(fontSize = 14.sp)
val LinkStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
val CaptionStyle = TextStyle(fontSize = 12.sp)
val captionTextStyle = CaptionStyle
val ReportNoteStyle = TextStyle(fontSize = 12.sp)
/**
 * This is the one style here with a fixed colour, ErrorTextColor, and that colour stays the same
 * in dark mode.
 */
val ErrorTextStyle = TextStyle(fontSize = 12.sp, color = ErrorTextColor)

/**
 * The values come from the top-level constants. borderColor takes the scheme as an argument so
 * that it follows light or dark.
 */
object ColorTokens {
    val ctaText = BrandColor
    val ctaBgTint = Color.White
    val errorColor = ErrorTextColor
    fun borderColor(colorScheme: ColorScheme): Color = colorScheme.outline
}

object TextStyles {
    val errorText = ErrorTextStyle
}

object AppTextStyles {
    val errorText = ErrorTextStyle
    val labelText = labelTextStyle
    val captionText = CaptionStyle
}

object AppColors {
    /**
     * A fixed colour unrelated to BrandColor, the same in both schemes.
     */
    val actionColor = Color(0xFF1565C0)
    fun labelColor(colorScheme: ColorScheme): Color = colorScheme.onSurfaceVariant
    fun summaryColor(colorScheme: ColorScheme): Color = colorScheme.onBackground
}

object OfficeColors {
    val errorColor = ErrorTextColor
    fun textColor(colorScheme: ColorScheme): Color = colorScheme.onBackground
    fun borderColor(colorScheme: ColorScheme): Color = colorScheme.outline
    fun placeholderColor(colorScheme: ColorScheme): Color = colorScheme.onSurfaceVariant
}

object OfficeTypography {
    val primary = TitleTextStyle
    val secondary = subtitleTextStyle
    val body = BodyTextStyle
    val label = labelTextStyle
    val caption = CaptionStyle
    val footer = CaptionStyle
    /**
     * Larger than TitleTextStyle, at 24sp against 20sp, with both bold.
     */
    val login = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)
    val loginDescription = BodyTextStyle
}

object AppTheme {
    /**
     * Chip labels use a fixed colour here, while unselectedChipTextColor reads the scheme's
     * onSurfaceVariant.
     */
    val chipLabelColor = Color(0xFF212121)
    val chipSelectedContainerColor = BrandColor
    val chipSelectedLabelColor = Color.White
    fun chipBorderColor(colorScheme: ColorScheme): Color = colorScheme.outline
    fun unselectedChipTextColor(colorScheme: ColorScheme): Color = colorScheme.onSurfaceVariant
}
