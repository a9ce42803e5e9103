/*
 * Turns the result of a claim-documents HTTP call into ClaimDocumentsViewModel state. Each path
 * clears the loading flag. Failures are reported through DaslErrorViewModel.ErrorSender inside the
 * view model's coroutine scope, and a usable payload replaces the whole UI state with its document
 * list.
 */
package app.claims.viewmodel

import androidx.lifecycle.viewModelScope
import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.documents.AllDocumentsTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ClaimDocumentsResponseListener(
        val viewModel: ClaimDocumentsViewModel
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.uiState.update { oldState -> oldState.copy(loading = false) }
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 while retryTokenCall is set is passed to the base class without an error or a
        // loading change; any other status reports NETWORK_ERROR first.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch {
                DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.NETWORK_ERROR)
            }
            viewModel.uiState.update { oldState -> oldState.copy(loading = false) }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        val allDocumentsTO = response.responseBody as? AllDocumentsTO
        val payloadTO = allDocumentsTO?.payload
        val error = allDocumentsTO?.errors?.takeIf { it.isNotEmpty() }?.get(0)

        // The payload is used unless the first error has code 6. A body that is not an
        // AllDocumentsTO has no payload, so it always falls through.
        if ((allDocumentsTO == null || error == null || error.errorCode != 6) && payloadTO != null) {
            val documentsPayload = payloadTO.documentsPayload
            // A null list gives an empty document list here, but an empty non-null list falls
            // through and keeps the previous documents.
            if (documentsPayload == null || documentsPayload.isNotEmpty()) {
                viewModel.uiState.update { oldState ->
                    ClaimDocumentsViewModel.ClaimDocumentsUiState(
                            loading = false,
                            listOfDocuments = payloadTO.documentsPayload ?: emptyList()
                    )
                }
                return
            }
        }

        // Reached for a missing payload, error code 6 or an empty list; only loading is cleared.
        viewModel.uiState.update { oldState ->
            oldState.copy(loading = false)
        }
    }
}
