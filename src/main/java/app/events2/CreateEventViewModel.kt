/*
 * Holds the create-event form and its request state in a StateFlow and starts the save request.
 * CreateEventResponseListener and SaveEventClickHandler later update the same flow and report
 * errors through coroutineScope.
 */
package app.events2

import androidx.lifecycle.ViewModel
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class CreateEventViewModel (
    val salesforceRequestFactory: SalesforceHttpRequestFactory?,
    val intuneHttpManager: IntuneVolleyHttpManager?,
    val coroutineScope: CoroutineScope
) : ViewModel() {

    data class CreateEventUiState(
        val createdEvent: EventFormState = EventFormState(),
        val loading: Boolean = false,
        val eventCreated: Boolean = false  // Signal for success
    )

    val uiState = MutableStateFlow(CreateEventUiState())

    /** Sends the form's event to the office's calendar; the listener ends loading. */
    fun saveEventToBackend() {
        /**
         * Without a request factory the method returns before loading is set.
         */
        val requestFactory = salesforceRequestFactory ?: return
        uiState.update { it.copy(loading = true) }
        /**
         * The form is read at call time, so edits made after this call are not sent; token-renewal
         * failures go to SaveEventClickHandler.
         */
        intuneHttpManager?.makeRequestWToken(
            requestFactory.createEventRequest(uiState.value.createdEvent.toAgentEventItem()),
            CreateEventResponseListener(this),
            SessionManager.amsSalesforce,
            onTokenRenewalError = SaveEventClickHandler(this)
        )
    }
}
