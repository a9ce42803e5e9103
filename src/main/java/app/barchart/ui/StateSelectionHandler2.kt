/*
 * A selection callback that takes the first two characters of the chosen string as the new text
 * when updating is allowed.
 */
package app.barchart.ui

import androidx.compose.runtime.MutableState

class StateSelectionHandler2(
    val shouldUpdate: Boolean,
    val stateText: MutableState<String?>,
    val loadingState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(state: String) {
        // When shouldUpdate is false, the callback changes nothing.
        if (shouldUpdate) {
            loadingState.value = true
            // take(2) turns "NYC" into "NY", and a string shorter than two characters is kept
            // whole.
            stateText.value = state.take(2)
        }
    }
}
