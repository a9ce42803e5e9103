/*
 * A menu-item action that writes the chosen value into the text state and then clears the flag.
 */
package app.barchart.ui

import androidx.compose.runtime.MutableState

class ResetStateAction(
    val stateText: MutableState<String?>,
    val resetFlag: MutableState<Boolean>,
    val value: String
) : () -> Unit {
    override fun invoke() {
        stateText.value = value
        // The flag is cleared after the text is written, which closes the menu once the choice is
        // stored.
        resetFlag.value = false
    }
}
