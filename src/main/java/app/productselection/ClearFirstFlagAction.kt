package app.productselection

import app.events2.EventDetailsUiState2

/**
 * Sets the event-options flag to false. This undoes EnableFirstFlagAction, which sets the same
 * flag true.
 */
class ClearFirstFlagAction(
    private val state: EventDetailsUiState2
) : () -> Unit {
    override fun invoke() {
        state.shouldShowEventOptions.value = false
    }
}
