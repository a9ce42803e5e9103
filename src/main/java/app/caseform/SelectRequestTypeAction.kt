/*
 * Reports the chosen item and then collapses the dropdown.
 */
package app.caseform

import androidx.compose.runtime.MutableState

class SelectRequestTypeAction(
    private val onItemSelected: (String) -> Unit,
    private val item: String,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onItemSelected(item)
        // Closing after the callback means the selection is reported even if the menu has already
        // gone.
        expandedState.value = false
    }
}
