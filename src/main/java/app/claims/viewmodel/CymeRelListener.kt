/*
 * Applies performer contact responses to CymeRelViewModel's observable performers, isLoading and
 * hasError values. Authentication and HTTP errors only send an error through DaslErrorViewModel on
 * viewModelScope and leave isLoading unchanged.
 */
package app.claims.viewmodel

import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.contacts.CymeRelTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class CymeRelListener(
    val viewModel: CymeRelViewModel
): IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.errorSender(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // The error is skipped only for a 302 while retryTokenCall is set; superClass handling
        // runs in both cases.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch { DaslErrorViewModel.errorSender(DaslResponseBody.NETWORK_ERROR) }
        }

        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        val cymeRelTO = response.body() as CymeRelTO
        val payload = cymeRelTO.payload
        val payloadContacts = payload?.performersPayload

        when {
            // A non-empty contact list wins even when errors are present. Otherwise, error code 6
            // or an empty list sets hasError.
            payloadContacts != null && payloadContacts.isNotEmpty() -> {
                viewModel.performers.value = payloadContacts.map { PerformerContactViewModel(it) }
                viewModel.isLoading.value = false
            }
            (cymeRelTO.errors?.getOrNull(0)?.errorCode == 6) ||
                    (payloadContacts?.isEmpty() == true) -> { viewModel.hasError.value = true; viewModel.isLoading.value = false }
            else -> when (cymeRelTO.errors?.getOrNull(0)?.errorCode) {
                8,
                12 -> {
                    viewModel.viewModelScope.launch { DaslErrorViewModel.errorSender(DaslResponseBody.SOMETHING_ERROR) }
                }
                else -> { viewModel.hasError.value = true; viewModel.isLoading.value = false }
            }
        }
    }
}
