/*
 * Commits a dropdown choice: it stores the value in valueState, then sets expandedState to false
 * so the menu closes.
 */
package app.barchart.ui

import androidx.compose.runtime.MutableState

class SelectStateAction(
    private val valueState: MutableState<String?>,
    private val expandedState: MutableState<Boolean>,
    private val value: String
) : (() -> Unit) {

    override fun invoke() {
        valueState.value = value
        expandedState.value = false
    }
}
