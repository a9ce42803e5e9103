package app.barchart.ui

import androidx.compose.runtime.Composable

/**
 * Holds the label so the call to LabelComposable can be passed around as an object.
 */
class LabelContent(private val label: String) {
    @Composable
    fun invoke() {
        LabelComposable(label)
    }
}
