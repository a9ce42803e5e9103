package app.productselection

import app.events2.EventDetailsUiState2

/**
 * Only raises the delete-dialog flag. Nothing in this action lowers it again.
 */
class SetSecondFlagTrueAction(
    private val state: EventDetailsUiState2
) : () -> Unit {
    override fun invoke() {
        state.shouldShowDeleteDialog.value = true
    }
}
