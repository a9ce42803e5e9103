/*
 * Opens the edit screen. It records a tracking action and copies the current event into the
 * editable form state. It then sets inEdit and clears eventEdited.
 */
package app.navigation.more

import app.events2.EventDetailsViewModel
import kotlinx.coroutines.flow.update

class ShowEditScreenFunction(private val viewModel: EventDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.sessionManager.trackAction(1294, 9132, null)
        viewModel.formState = viewModel.eventItem.createEditingEvent()
        viewModel.uiState.update {
            it.copy(
                eventEdited = false,
                inEdit = true,
            )
        }
    }
}
