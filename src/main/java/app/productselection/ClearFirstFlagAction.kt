/*
 * Zero-argument callback that hides the event options by setting shouldShowEventOptions to false.
 */
package app.productselection

import app.events2.EventDetailsViewModel.EventDetailsUiState

class ClearFirstFlagAction(
    private val state: EventDetailsUiState
) : () -> Unit {
    override fun invoke() {
        state.shouldShowEventOptions.value = false
    }
}
