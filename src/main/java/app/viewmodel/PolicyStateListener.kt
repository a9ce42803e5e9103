package app.viewmodel

import com.quarebex.elbevex.network.amsproducts.policies.PolicySummaryTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import http.HttpResponse
import kotlinx.coroutines.flow.update

/**
 * Sets the `termPolicy` flag of [PolicyOverview]'s UI state to whether the policy summary
 * holds an auto policy that is not terminated and has no terminated risk.
 */
internal class PolicyStateListener(
    private val viewModel: PolicyOverview,
) : IntuneHttpResponseListener() {

    override fun onHttpResponse(response: HttpResponse) {
        val policySummary = response.responseBody as PolicySummaryTO
        // A null payload returns early and termPolicy keeps its previous value.
        val payload = policySummary.payload ?: return
        // A null agreementStatusText or riskStatusText compares unequal to false, so such
        // contracts never match.
        viewModel.uiState.update { state ->
            val mainAgreement = payload.policySummaryList?.firstOrNull { contract ->
                contract.productLineCode == "A" &&
                contract.agreementStatusText?.contains("Term") == false &&
                contract.riskStatusText?.any { it == "Terminated" } == false
            }
            state.copy(termPolicy = mainAgreement != null)
        }
    }

    // Errors leave the state unchanged.
    override fun onHttpError(response: HttpResponse) {}

    override fun onAuthenticationRequired(response: HttpResponse) {}
}
