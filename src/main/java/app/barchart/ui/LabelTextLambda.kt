package app.barchart.ui

import androidx.compose.runtime.Composable

/**
 * Composable content that draws the stored text as a label.
 */
class LabelTextLambda(
    private val text: String,
) {
    @Composable
    operator fun invoke() {
        AppComponents.LabelText(text)
    }
}
