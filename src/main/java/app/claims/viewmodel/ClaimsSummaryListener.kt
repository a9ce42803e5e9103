/*
 * Turns the claims summary response into an update on PolicyClaimsViewModel. A non-empty summary
 * is stored and shown, and error code 6 clears the list. Every other result, including failures,
 * goes to the shared error channel from the view model's scope.
 */
package app.claims.viewmodel

import androidx.lifecycle.viewModelScope
import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.ClaimsSummaryTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.launch

class ClaimsSummaryListener(
    private val viewModel: PolicyClaimsViewModel
) : IntuneHttpResponseListener() {

    override fun onHttpResponse(response: HttpResponse) {
        val claimsSummary = response.body() as ClaimsSummaryTO
        // A null payload or a null summary list makes this comparison false, so those cases fall
        // through to the error branches.
        if (claimsSummary.payload?.summaryPayload?.isEmpty() == false) {
            // set the summary payload of claims
            viewModel.claimsSummaries = claimsSummary.payload?.summaryPayload
            // Runs after claimsSummaries is assigned, so the stored summaries and the displayed
            // list come from the same payload.
            viewModel.updateClaimList(claimsSummary.payload?.summaryPayload)
        } else if (claimsSummary.errors != null && claimsSummary.errors?.firstOrNull()?.errorCode == 6) {
            viewModel.updateClaimList(listOf())
        } else {
            viewModel.viewModelScope.launch {
                DaslErrorViewModel.errorChannel.sendError(claimsSummary.firstError())
            }
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 while retryTokenCall is set sends no error here, but the base handler still runs
        // in every case.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch {
                DaslErrorViewModel.errorChannel.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.errorChannel.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }
}
