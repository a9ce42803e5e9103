/*
 * Builds the semantics block that gives a text field a screen-reader description of its current
 * length against a fixed limit.
 */
package app.barchart.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class CharCountSemantics(
    private val maxLength: Int,
    private val state: MutableState<String>
) : ((SemanticsPropertyReceiver) -> Unit) {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Reads state.value on each call, so the text "hello" with maxLength 20 yields "5 out of
        // 20".
        val contentDescription = state.value.length.toString() + " out of " + maxLength
        semantics.contentDescription = contentDescription
    }
}
