/*
 * Sends a support-mode request for an entered alias. The alias is trimmed and turned into a
 * request by customerRequestFactory, then sent through intuneHttpManager with a token.
 * SupportModeListener handles the result and SupportModeLambda handles a token-renewal failure.
 */
package app.dashboard

import dashboard.DashboardViewModel
import dashboard.SupportModeLambda
import dashboard.SupportModeListener

class SubmitSupportAlias(private val viewModel: DashboardViewModel) : Function1<String, Unit> {
    override fun invoke(alias: String) {
        // Remove surrounding whitespace before using
        val trimmedAlias = alias.trim()
        
        val request = viewModel.customerRequestFactory.getSupportModeRequest(trimmedAlias)
        val requestListener = SupportModeListener(viewModel)
        
        viewModel.intuneHttpManager.makeRequestWToken(
            request, 
            requestListener,
            "AgencyMobility-amsCustomer",
            "demo/index.json",
            onTokenRenewalError = SupportModeLambda(viewModel),
        )
    }
}
