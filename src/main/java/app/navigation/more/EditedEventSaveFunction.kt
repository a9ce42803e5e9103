/*
 * Submits an edited event. It first marks the UI as loading, then builds an update request from
 * the current form state and sends it with a token. EditEventResponseListener handles the reply,
 * and EditedEventSubmitLambda runs if token renewal fails.
 */
package app.navigation.more

import app.events2.EditEventResponseListener
import app.events2.EditedEventSubmitLambda
import app.events2.EventDetailsViewModel
import kotlinx.coroutines.flow.update

class EditedEventSaveFunction(private val viewModel: EventDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.uiState.update {
            it.copy(
                loading = true,
            )
        }
        val request = viewModel.salesforceRequestFactory.updateEventRequest(viewModel.formState.toAgentEventItem())
        viewModel.intuneHttpManager.makeRequestWToken(
            request,
            EditEventResponseListener(viewModel),
            "AgencyMobility-amsSalesforce",
            "demo/events/updateEvent.json",
            onTokenRenewalError = EditedEventSubmitLambda(viewModel),
        )
    }
}
