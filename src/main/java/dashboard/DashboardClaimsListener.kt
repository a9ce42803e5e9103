/*
 * Receives the dashboard claim counts and copies them into DashboardViewModel's uiStateFlow, or
 * sends errors through DaslErrorSender on the view model's coroutineScope. No path here resets UI
 * state, so counts from an earlier success stay after a failure.
 */
package dashboard

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.dashboard.claims.DashboardClaimsTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import app.viewmodel.DaslErrorViewModel.DaslErrorSender
import http.HttpResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.events.HttpHelper

public class DashboardClaimsListener(
    private val viewModel: DashboardViewModel
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.coroutineScope.launch {
            DaslErrorSender.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 while retryTokenCall is set stays silent and leaves handling to the base class.
        // Every other error reports NETWORK_ERROR.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.coroutineScope.launch {
                DaslErrorSender.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }

        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        val dashboardClaimsTO = HttpHelper.requireBody(
            response,
            "response",
            "null cannot be cast to non-null type com.quarebex.elbevex.network.amssalesforce.dashboard.claims.DashboardClaimsTO"
        ) as DashboardClaimsTO
        // update applies the copy against the current state, so only the four counters change and
        // all other fields are kept.
        dashboardClaimsTO.payload?.let {
            viewModel.uiStateFlow.update { currentState ->
                currentState.copy(
                    numOfTotalClaims = it.totalClaims,
                    numOfHighPriorityClaims = it.highPriorityClaims,
                    numOfNewClaims = it.newClaims,
                    numOfOpenClaims = it.openClaims
                )
            }
        } ?: run {
            // With no payload, the body's first error is sent and the counters are left untouched.
            viewModel.coroutineScope.launch {
                DaslErrorSender.sendError(dashboardClaimsTO.firstError())
            }
        }
    }
}
