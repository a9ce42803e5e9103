/*
 * Cancels an edit: while the state has open tasks it raises the confirmation flag; otherwise it
 * discards at once through the callback.
 */
package app.caseform

import androidx.compose.runtime.MutableState
import app.casedetail.EditCaseViewModel.EditCaseUiState

class CancelAction(
    private val showConfirmation: MutableState<Boolean>,
    private val viewModel: EditCaseUiState,
    private val onDiscard: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The check runs at click time, so tasks opened after construction still count.
        if (viewModel.hasOpenTasks) {
            showConfirmation.value = true
        } else {
            onDiscard()
        }
    }
}
