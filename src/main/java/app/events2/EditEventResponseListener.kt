/*
 * Handles the result of an event-edit request for EventDetailsViewModel. A response with a payload
 * marks the edit done. Auth failures, HTTP errors and responses without a payload post an error
 * through ErrorEvents. Every path clears loading except a 302 while retryTokenCall is set, which
 * only defers to the superclass.
 */
package app.events2

import http.HttpResponse
import app.viewmodel.ErrorEvents
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.events.EditEventTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditEventResponseListener(
    private val viewModel: EventDetailsViewModel,
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.coroutineScope.launch {
            ErrorEvents.sendError(DaslResponseBody.AUTH_NEEDED)
            viewModel.uiState.update {
                it.copy(loading = false)
            }
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // Example: status 500 reports a network error, while status 302 reports one only when
        // retryTokenCall is false.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.coroutineScope.launch {
                ErrorEvents.sendError(DaslResponseBody.NETWORK_ERROR)
                viewModel.uiState.update {
                    it.copy(loading = false)
                }
            }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        // The cast throws unless the body is an EditEventTO. A null payload counts as failure and
        // is reported via firstError().
        val to = response.body() as EditEventTO

        to.payload?.let {
            viewModel.uiState.update {
                it.copy(loading = false, eventEdited = true)
            }
        } ?: run {
            viewModel.coroutineScope.launch {
                ErrorEvents.sendError(to.firstError())
            }
            viewModel.uiState.update {
                it.copy(loading = false)
            }
        }
    }
}
