/*
 * Zero-argument callback that shows the event options by setting shouldShowEventOptions to true.
 */
package app.productselection

import app.events2.EventDetailsViewModel.EventDetailsUiState

class EnableFirstFlagAction(
    private val state: EventDetailsUiState
) : () -> Unit {
    override fun invoke() {
        state.shouldShowEventOptions.value = true
    }
}
