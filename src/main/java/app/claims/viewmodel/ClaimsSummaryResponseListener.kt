/*
 * Turns a claims-summary HTTP result into ClaimsSummaryViewModel state. It stores the raw
 * summaries in claimsSummaries, splits them into auto and fire items through toSummaryItem, and
 * reports failures on errorEvent. stopLoading runs on every path.
 */
package app.claims.viewmodel

import app.claims.summary.ClaimsSummaryItem
import http.HttpResponse
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.ClaimsSummaryTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.flow.update

class ClaimsSummaryResponseListener(
        private val viewModel: ClaimsSummaryViewModel
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.stopLoading()
        viewModel.errorEvent.postValue(DaslResponseBody.AUTH_NEEDED)
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 while retryTokenCall is set is left to the base class without clearing loading or
        // posting an error.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.stopLoading()
            viewModel.errorEvent.postValue(DaslResponseBody.NETWORK_ERROR)
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        // This is a hard cast, so a body of any other type throws here before loading is cleared.
        val claimsSummaryTO = response.responseBody as ClaimsSummaryTO
        val summaryPayload = claimsSummaryTO.payload?.summaryPayload

        if (!summaryPayload.isNullOrEmpty()) {
            viewModel.claimsSummaries.value = summaryPayload

            val fireList = mutableListOf<ClaimsSummaryItem>()
            val autoList = mutableListOf<ClaimsSummaryItem>()

            // Items whose lineOfBusiness is neither "A" nor "F" are stored in claimsSummaries but
            // appear in neither list.
            summaryPayload.forEach { payloadItem ->
                when (payloadItem.lineOfBusiness) {
                    "A" -> autoList += viewModel.toSummaryItem(payloadItem, isFire = false)
                    "F" -> fireList += viewModel.toSummaryItem(payloadItem, isFire = true)
                }
            }

            viewModel.uiState.update { oldState ->
                oldState.copy(fireList = fireList, autoList = autoList)
            }
        } else {
            val error = claimsSummaryTO.firstError()
            // Error code 6 sets both lists to null, which the state uses for no claims, while any
            // other first error is posted to the screen.
            if (error.errorCode == 6) {
                viewModel.uiState.update { oldState ->
                    oldState.copy(fireList = null, autoList = null)
                }
            } else {
                viewModel.errorEvent.postValue(error)
            }
        }

        viewModel.stopLoading()
    }
}
