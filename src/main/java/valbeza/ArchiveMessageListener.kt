/*
 * Handles the responses to the archive call for an ArchiveInteractionViewModel. A body with a
 * payload tells the view model the archive succeeded. An authentication demand and errors in the
 * body become error events, and other HTTP failures show a snackbar. The emitter and success calls
 * run in coroutines on the view model's scope, so they stop when that scope is cancelled.
 */
package valbeza

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssfconnect.interaction.ArchiveInteractionTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import app.viewmodel.ErrorEvents.ErrorEventEmitter
import http.HttpResponse
import kotlinx.coroutines.launch
import snackbar.SnackbarManager

class ArchiveMessageListener(val viewModel: ArchiveInteractionViewModel) :
    IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            ErrorEventEmitter.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }


    override fun onHttpError(response: HttpResponse) {
        // A 302 while retryTokenCall is set shows no snackbar, yet the base handler still gets
        // every error.
        val isRetry302 = response.status() == 302 && retryTokenCall
        if (!isRetry302) {
            SnackbarManager.show("Unable to Archive. Please Try Again", null)
        }
        super.onHttpError(response)
    }


    override fun onHttpResponse(response: HttpResponse) {
        val body = response.responseBody as ArchiveInteractionTO
        val payloadTO = body.payload
        if (payloadTO != null) {
            viewModel.viewModelScope.launch {
                viewModel.archivedSuccessAction()
            }

        } else {
            // A body with neither payload nor errors emits nothing.
            body.errors?.let {
                viewModel.viewModelScope.launch {
                    ErrorEventEmitter.sendError(body.firstError())
                }
            }
        }
    }
}
