/*
 * Handles the server's reply to the delete request that EventDetailsViewModel.deleteEvent sends. A
 * body with a payload sets eventDeleted in the view model's uiState. A body without a payload, an
 * authentication challenge or an HTTP error is turned into an error, which is sent on the view
 * model's coroutine scope.
 */
package app.events2

import app.events.HttpHelper
import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.events.EditEventTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.launch

class DeleteEventResponseListener(
    private val viewModel: EventDetailsViewModel,
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.coroutineScope.launch {
            DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 is not reported while retryTokenCall is set; any other status, or a 302 with the
        // flag cleared, sends a network error. The base handler runs afterwards in every case.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.coroutineScope.launch {
                DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        val responseTo: EditEventTO = HttpHelper.requireBody(
            response,
            "response",
            "null cannot be cast to non-null type com.quarebex.elbevex.network.amssalesforce.events.EditEventTO"
        ) as EditEventTO
        if (null != responseTo.payload) {
            // The loop rereads and retries until compareAndSet succeeds, so a concurrent uiState
            // update is not overwritten.
            do {
                val old = viewModel.uiState.value
            } while (!viewModel.uiState.compareAndSet(old, old.copy(eventDeleted = true)))
        } else {
            viewModel.coroutineScope.launch {
                DaslErrorViewModel.ErrorSender.sendError(responseTo.firstError())
            }
        }
    }
}
