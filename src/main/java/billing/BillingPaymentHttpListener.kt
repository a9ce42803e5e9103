/*
 * Handles the outcome of a billing payment history request for BillingDetailViewModel.
 * Authentication and HTTP errors each launch an error report in viewModelScope and set
 * canViewMorePolicies to true in _uiState. A success casts the body to BillingPaymentHistoryTO and
 * passes its payload, possibly null, to updateUiState.
 */
package billing

import androidx.lifecycle.viewModelScope

import app.viewmodel.DaslErrorViewModel

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsbilling.BillingPaymentHistoryTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import http.HttpResponse

//  BillingPaymentHttpListener.kt
//  definition of class BillingPaymentHttpListener
class BillingPaymentHttpListener(
    private val viewModel: BillingDetailViewModel
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.AUTH_NEEDED)
        }
        // The state update runs at once, before the launched error send completes.
        viewModel._uiState.update {
            it.copy(canViewMorePolicies = true)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.NETWORK_ERROR)
        }
        viewModel._uiState.update {
            it.copy(canViewMorePolicies = true)
        }
    }

    override fun onHttpResponse(response: HttpResponse) {
        val body = response.body as BillingPaymentHistoryTO
        val payload = body.payload
        if (payload != null) {
            viewModel.updateUiState(payload)
        } else {
            viewModel.updateUiState(null)
        }
    }
}
