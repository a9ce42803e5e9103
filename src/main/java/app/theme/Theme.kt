package app.theme

import androidx.compose.material.Colors
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.office.theme.OfficeTheme

// Colours and text styles shared by the report, EULA and event screens. The ColorScheme
// extensions follow the light or dark scheme in use.

val accentColor = Color(0xFFD62311)
val dividerColor = Color(0xFFD6D6D6)
val imageBackgroundColor = Color(0xFFF0E9DC)
val ProgressColorLight = accentColor
val ProgressColorDark = Color(0xFFFF6F60)

val ColorScheme.primaryTextColor: Color get() = onBackground
val ColorScheme.titleTextColor: Color get() = onBackground
val ColorScheme.bodyTextColor: Color get() = onBackground
val ColorScheme.primaryContent: Color get() = onBackground
val ColorScheme.secondaryTextColor: Color get() = onSurfaceVariant
val ColorScheme.dividerColor: Color get() = outlineVariant
val ColorScheme.cardBackground: Color get() = surface
val ColorScheme.progressTrackColor: Color get() = surfaceVariant

fun ColorScheme.titleTextColor(): Color = onBackground
fun ColorScheme.bodyTextColor(): Color = onBackground

/** Text colour of dropdown entries on Material (2) surfaces. */
val Colors.dropdownText: Color get() = onSurface

val titleTextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
val bodyTextStyle = TextStyle(fontSize = 16.sp)

object OfficeTypography {
    val h3 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val caption = TextStyle(fontSize = 12.sp)
}

object ThemeColors {
    /** Colour of a snackbar's action text. */
    val actionColor = accentColor
}

object TileColorDefaults {
    /** Colours of a quote tile: its container when enabled and when disabled. */
    @Composable
    fun colors(containerColor: Color, disabledContainerColor: Color): CardColors =
        CardDefaults.cardColors(containerColor = containerColor, disabledContainerColor = disabledContainerColor)
}

/** Switch colours with the checked track in [checkedColor]. */
@Composable
fun switchColors(checkedColor: Color): SwitchColors =
    SwitchDefaults.colors(checkedTrackColor = checkedColor, checkedThumbColor = Color.White)

/** The office theme around [content]. */
@Composable
fun ElbeVexTheme(content: @Composable () -> Unit) = OfficeTheme.ThemedContent(content = content)
