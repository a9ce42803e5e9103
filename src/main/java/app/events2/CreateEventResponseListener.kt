/*
 * Handles the result of the create-event request started by CreateEventViewModel, writing the
 * outcome into the view model's uiState. A response with a payload ends loading and sets
 * eventCreated. Every failure path reports one error by launching a small coroutine class on the
 * view model's coroutineScope, which calls DaslErrorViewModel.sendError. The reported error is the
 * body's first error, a network error or an authentication error. Loading is cleared on each path
 * except a 302 while retryTokenCall is set.
 */
package app.events2

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.events.CreateEventTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import app.viewmodel.DaslErrorViewModel
import http.HttpResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CreateEventResponseListener(private val viewModel: CreateEventViewModel): IntuneHttpResponseListener() {

    override fun onHttpResponse(response: HttpResponse) {
        // The cast fails with ClassCastException if the body is any type other than CreateEventTO.
        val createEventTO = response.body() as CreateEventTO
        val payload = createEventTO.payload
        //yay! we got payload! That should mean there are no errors!
        if (payload == null) {
            // A null payload counts as a failed creation, so the body's first error is sent and
            // loading ends without setting eventCreated.
            viewModel.coroutineScope.launch {
                ReportFirstErrorCoroutine(createEventTO).invoke()
            }
            viewModel.uiState.update {
                it.copy(
                    loading = false,
                )
            }
        } else {
            viewModel.uiState.update {
                it.copy(
                    loading = false,
                    eventCreated = true,
                )
            }
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // On a 302 with retryTokenCall set, nothing is reported and loading stays true; in every
        // case the superclass handler runs afterwards.
        if ((response.status() != 302 || !retryTokenCall)) {
            viewModel.coroutineScope.launch {
                OnHttpErrorCoroutine().invoke()
            }
            viewModel.uiState.update {
                it.copy(
                    loading = false,
                )
            }
        }
        super.onHttpError(response)
    }

    class ReportFirstErrorCoroutine(private val createEventTO: CreateEventTO) {

        suspend operator fun invoke() {
            DaslErrorViewModel.sendError(createEventTO.firstError())
        }
    }


    /**
     * Reports AUTH_NEEDED and ends loading, leaving eventCreated unchanged.
     */
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.coroutineScope.launch {
            OnAuthenticationRequiredCoroutine().invoke()
        }
        viewModel.uiState.update {
            it.copy(
                loading = false,
            )
        }
    }

    class OnAuthenticationRequiredCoroutine {

        suspend operator fun invoke() {
            DaslErrorViewModel.sendError(
                DaslResponseBody.AUTH_NEEDED
            )
        }
    }

    class OnHttpErrorCoroutine {

        suspend operator fun invoke() {
            DaslErrorViewModel.sendError(
                DaslResponseBody.NETWORK_ERROR
            )
        }
    }
}
