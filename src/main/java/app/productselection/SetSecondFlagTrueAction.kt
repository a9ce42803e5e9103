/*
 * Zero-argument callback that asks the event UI state to show the delete dialog.
 */
package app.productselection

import app.events2.EventDetailsViewModel.EventDetailsUiState

class SetSecondFlagTrueAction(
    private val state: EventDetailsUiState
) : () -> Unit {
    override fun invoke() {
        state.shouldShowDeleteDialog.value = true
    }
}
