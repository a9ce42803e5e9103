package app.barchart.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import d4.z_2

class CharCountSemantics(
    private val maxLength: Int,
    private val state: MutableState<String>
) : ((SemanticsPropertyReceiver) -> Unit) {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Builds text like "3 out of 10"; length counts UTF-16 units, not visible characters.
        val contentDescription = state.value.length.toString() + " out of " + maxLength
        z_2.g(
            semantics,
            contentDescription
        )
    }
}
