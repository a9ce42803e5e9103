/*
 * Handles the repair-service response for the claims dashboard. Errors go out through the shared
 * error sender, and a successful body has its first repair entry stored in the dashboard's UI
 * state. When that first entry has selectService set to true, a screen view with a select-service
 * parameter is tracked before the state update.
 */
package app.claims.viewmodel

import androidx.lifecycle.viewModelScope
import app.events.HttpHelper
import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.repair.ClaimsRepairTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class RepairServiceListener(private val viewModel: ClaimsDashboardViewModel) :
    IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A network error is reported unless the status is 302 and retryTokenCall is set; the base
        // handler runs in every case.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch {
                DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        val parsedBody = (HttpHelper.requireBody(
            response,
            "response",
            "null cannot be cast to non-null type com.quarebex.elbevex.network.amsclaims.repair.ClaimsRepairTO"
        ) as ClaimsRepairTO).payload
        val repairsList = parsedBody?.repairsPayload

        // Only the first repair is used, and an empty or missing list sets repairPayload to null.
        repairsList?.firstOrNull()?.run {
            if (selectService == true) {
                val params: HashMap<String, String> = hashMapOf(
                    "sf.multidata" to "Select Service:Yes"
                )
                viewModel.dispatcher.trackScreenViewById(1229, params)
            }
        }

        viewModel.uiState.update {
            it.copy(
                repairPayload = repairsList?.firstOrNull()
            )
        }
    }
}
