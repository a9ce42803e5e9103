/*
 * Handles the HTTP result of the event list request on behalf of an EventListViewModel. A
 * successful payload is stored in both the view model and its events repository, and each event is
 * converted into an item and sorted by start date. A single repeating job then recomputes each
 * item's current and past flags every 500 ms. Authentication errors, HTTP errors and a missing
 * payload all reset the UI state and send an error through DaslErrorViewModel on the view model's
 * coroutine scope.
 */
package app.events2

import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem
import com.quarebex.elbevex.network.amssalesforce.events.EventListTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EventsListResponseListener(
    val viewModel: EventListViewModel
) : IntuneHttpResponseListener() {
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.resetUiState()
        viewModel.coroutineScope.launch {
            DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }
    override fun onHttpError(response: HttpResponse) {
        // When we error, reset the adapter and trigger an error message
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.resetUiState()
            viewModel.coroutineScope.launch {
                DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }
    override fun onHttpResponse(response: HttpResponse) {
        val responseBody = response.body() as EventListTO

        //get the payload
        responseBody.payload?.let { eventListTOPayload ->

            viewModel.events = eventListTOPayload.events
            //save events to global store
            viewModel.agentEventsRepository.events =
                eventListTOPayload.events
            // Clearing first makes each response replace the list rather than add to it, and a
            // null events list leaves it empty.
            viewModel.currentEventData.clear()
            eventListTOPayload.events?.let { events ->
                viewModel.currentEventData.addAll(events.map {
                    it.createEventItem()
                }.sortedBy { it.startDate })
            }

            // Refresh the current / past state of every event every 500 ms
            viewModel.fetchJob?.cancel()
            // The earlier job is cancelled just above, so only one refresh loop runs; the loop
            // never exits by itself and stops only on cancellation.
            viewModel.fetchJob=viewModel.coroutineScope.launch {
                delay(500)
                while (true){
                    // Each slot is overwritten with a copy carrying the recomputed flags; the
                    // list's size and order stay the same.
                    viewModel.currentEventData.forEachIndexed{index,item->
                        viewModel.currentEventData[index]=viewModel.currentEventData[index].copy(
                            isCurrentEvent = AgentEventItem.getIfCurrentEvent(item),
                            isPastEvent = AgentEventItem.isEventInPast(item)
                        )
                    }
                    delay(500)
                }
            }

            viewModel.resetUiState()

        } ?: run {
            // A null payload counts as an API error, and the message sent is the body's first
            // error.
            viewModel.resetUiState()
            // Upon receiving an API error, reset the adapter data and report the error
            viewModel.coroutineScope.launch {
                DaslErrorViewModel.sendError(responseBody.firstError())
            }
        }
    }
}
