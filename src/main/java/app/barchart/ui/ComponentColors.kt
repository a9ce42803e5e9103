package app.barchart.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Whether the dark colours are in use, following the system setting. */
@Composable
fun isDarkMode(): Boolean = isSystemInDarkTheme()

/** Outline colours of the shared outlined buttons, per theme. */
object AppTheme {
    val outlineLight = Color(0xFFD62311)
    val outlineDark = Color(0xFFFF6F60)
}

/** Label colour of an enabled outlined button. */
val ColorScheme.outlinedButtonText: Color
    get() = onBackground
