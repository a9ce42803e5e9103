/*
 * Draws optional text in the app text colour and body style. A null text draws nothing, so callers
 * need no null check of their own.
 */
package app.barchart.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.office.theme.AppColors
import app.office.theme.AppTypography

class StyledTextContent(private val text: String?) {
    @Composable
    fun invoke() {
        if (text != null) {
            Text(
                text = text,
                color = AppColors.text,
                style = AppTypography.bodyStyle
            )
        }
    }
}
