/*
 * Applies a finished edit when the UI state marks the event as edited. It rebuilds the view
 * model's event from the form and recomputes its date string and current-event flag. It then
 * resets the transient flags and shows the edited-event snackbar.
 */
package app.navigation.more

import app.events2.EventDetailsViewModel
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem
import snackbar.SnackbarManager

suspend fun EditedEventEffect(
    uiState: EventDetailsViewModel.EventDetailsUiState,
    viewModel: EventDetailsViewModel,
) {
    if (uiState.eventEdited) {
        viewModel.eventItem = viewModel.formState.toAgentEventItem()
        val dateString = AgentEventItem.createDateString(viewModel.eventItem)
        viewModel.eventItem = viewModel.eventItem.copy(
            isCurrentEvent = AgentEventItem.getIfCurrentEvent(viewModel.eventItem),
            eventDateString = dateString,
        )
        viewModel.resetTransientFlags()
        SnackbarManager.showStringRes(R.string.event_edited_message)
    }
}
