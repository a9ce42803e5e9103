/*
 * Starts loading billing details for the client named in the route. It tracks a screen view,
 * stores the client id as billingNumber, sets the loading flag, then issues a token-authenticated
 * request. The reply goes to BillingDetailsListener, and token-renewal failures go to
 * BillingDetailsRequestHandler.
 */
package account.navigation

import androidx.navigation.NavBackStackEntry
import app.analytics.ScreenViewTracker
import billing.BillingDetailsListener
import billing.BillingDetailsRequestHandler
import billing.BillingDetailsViewModel
import kotlinx.coroutines.flow.update

class AccountBillingLoader(
    private val uiController: ScreenViewTracker,
    private val billingViewModel: BillingDetailsViewModel,
    private val routeArgs: NavBackStackEntry,
) {
    suspend operator fun invoke() {
        uiController.trackScreenViewById(1202, null)
        // A missing argument bundle or key leaves the client id as an empty string, and the
        // request is still sent.
        val clientId = routeArgs.arguments?.getString("Client_Id_Key") ?: ""
        billingViewModel.apply {
            billingNumber = clientId
            // Loading is set before the request starts, so the screen shows progress until a
            // listener updates the state.
            _uiState.update {
                it.withLoading(true)
            }
            httpManager.makeRequestWToken(
                requestFactory.getBillingDetails(billingNumber),
                BillingDetailsListener(billingViewModel),
                "AgencyMobility-amsBilling",
                "demo/billing/details.json",
                onTokenRenewalError = BillingDetailsRequestHandler(billingViewModel)
            )
        }
    }
}
