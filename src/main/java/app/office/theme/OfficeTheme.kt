/*
 * Defines light and dark Material 3 colour schemes for the office screens and wraps content in a
 * MaterialTheme. That theme picks a scheme by darkTheme and uses OfficeTypography's typography.
 * Both schemes override only some roles; the rest, primary included, keep the library defaults.
 * The report colour helpers read roles from whichever scheme they are given, so they follow the
 * active theme when passed MaterialTheme.colorScheme.
 */
package app.office.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object OfficeTheme {
    /**
     * In the light scheme, the containers, background, surface and surfaceTint all share
     * LightBase, so those areas do not differ in colour.
     */
    val lightColors = lightColorScheme(
        primaryContainer = LightBase,
        secondary = LightBase,
        onSecondary = LightOnSecondary,
        secondaryContainer = LightBase,
        onSecondaryContainer = LightOnSecondary,
        tertiary = LightBase,
        tertiaryContainer = LightTertiaryContainer,
        background = LightBase,
        onBackground = LightOnBackground,
        surface = LightBase,
        surfaceTint = LightBase
    )

    /**
     * The dark scheme reuses LightBase for onSecondaryContainer and onBackground, so text on dark
     * backgrounds takes the light base colour.
     */
    val darkColors = darkColorScheme(
        primaryContainer = DarkSecondary,
        secondary = DarkSecondary,
        onSecondary = DarkOnSecondary,
        secondaryContainer = DarkTertiary,
        onSecondaryContainer = LightBase,
        tertiary = DarkTertiary,
        tertiaryContainer = DarkSecondary,
        background = DarkBase,
        onBackground = LightBase,
        surface = DarkBase,
        surfaceTint = DarkTertiary
    )

    /** The report rows' colours: text, rising and falling trends, no trend, and the card. */
    fun textColor(colorScheme: ColorScheme): Color = colorScheme.onBackground
    /**
     * These are fixed colours, the same in light and dark. Neither scheme sets surfaceVariant, so
     * neutralColor returns the library default for that role.
     */
    val positiveColor = Color(0xFF2E7D32)
    val negativeColor = Color(0xFFC62828)
    fun neutralColor(colorScheme: ColorScheme): Color = colorScheme.surfaceVariant
    fun cardColor(colorScheme: ColorScheme): Color = colorScheme.surface

    /**
     * darkTheme defaults to the system setting read during composition; passing a value forces one
     * scheme.
     */
    @Composable
    fun ThemedContent(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
        MaterialTheme(
            colorScheme = if (darkTheme) darkColors else lightColors,
            typography = OfficeTypography.typography,
            content = content
        )
    }
}
