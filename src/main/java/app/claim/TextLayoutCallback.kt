package app.claim

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.runtime.MutableState

/**
 * Each layout result overwrites the flag with whether the text overflows.
 */
class TextLayoutCallback(private val visible: MutableState<Boolean>) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        visible.value = textLayoutResult.hasVisualOverflow
    }
}
