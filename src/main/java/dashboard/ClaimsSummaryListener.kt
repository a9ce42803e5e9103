/*
 * Handles the response to a claims summary request for one claim. It either publishes the matching
 * summary entry to the view model's dashboardState or reports an error through DaslErrorSender on
 * viewModelScope. Every error path resets the UI state first, except a 302 while retryTokenCall is
 * set. The body is required to be a ClaimsSummaryTO, and an empty payload is treated as a failure
 * that the body itself describes.
 */
package dashboard

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.DaslResponseBody.DaslError
import com.quarebex.elbevex.network.amsclaims.ClaimsSummaryTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import app.viewmodel.DaslErrorViewModel.DaslErrorSender
import http.HttpResponse
import kotlinx.coroutines.launch
import app.events.HttpHelper

public class ClaimsSummaryListener(
    private val viewModel: DashboardClaimsViewModel,
    private val claimId: String
) : IntuneHttpResponseListener() {
    public override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.resetUiState()
        viewModel.viewModelScope.launch {
            DaslErrorSender.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    public override fun onHttpError(response: HttpResponse) {
        // A 302 with the inherited retryTokenCall flag set sends no error and keeps the UI state.
        // Any other status, or a 302 without the flag, reports NETWORK_ERROR.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.resetUiState()
            viewModel.viewModelScope.launch {
                DaslErrorSender.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }

        // The base handler runs on every path, after any error send has been queued.
        super.onHttpError(response)
    }

    public override fun onHttpResponse(response: HttpResponse) {
        val claimsSummaryTO: ClaimsSummaryTO = HttpHelper.requireBody(
            response,
            "response",
            "null cannot be cast to non-null type com.quarebex.elbevex.network.amsclaims.ClaimsSummaryTO"
        ) as ClaimsSummaryTO
        val payloadTO: ClaimsSummaryTO.PayloadTO? = claimsSummaryTO.payload
        // A null payload, a null summaryPayload or an empty list all take this error branch.
        if (payloadTO?.summaryPayload.isNullOrEmpty()) {
            viewModel.resetUiState()
            val error: DaslError = claimsSummaryTO.firstError()
            // errorCode 6 is replaced by the generic SOMETHING_ERROR. Any other first error is
            // forwarded unchanged.
            if (error.errorCode == 6) {
                viewModel.viewModelScope.launch {
                    DaslErrorSender.sendError(DaslResponseBody.SOMETHING_ERROR)
                }
            } else {
                viewModel.viewModelScope.launch {
                    DaslErrorSender.sendError(error)
                }
            }
        } else {
            // If no entry has this claimId, dashboardState becomes null even though the list was
            // non-empty.
            viewModel.dashboardState.value =
                payloadTO?.summaryPayload?.find { it.claimId == claimId }
        }
    }
}
