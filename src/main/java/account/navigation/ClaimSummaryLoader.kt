/*
 * Starts a claims summary request for the client named in the navigation arguments, unless the
 * view model already holds that client. It writes the client id and protected-person flag into the
 * view model, sets loading, then hands the request to the token-aware HTTP manager with a response
 * listener and a token-renewal error handler built on the same view model.
 */
package account.navigation

import androidx.navigation.NavBackStackEntry
import app.claims.viewmodel.ClaimsSummaryErrorLambda
import app.claims.viewmodel.ClaimsSummaryResponseListener
import app.claims.viewmodel.ClaimsSummaryViewModel
import kotlinx.coroutines.flow.update

class ClaimSummaryLoader(private val backStackEntry: NavBackStackEntry, private val viewModel: ClaimsSummaryViewModel) {
    fun load() {
        // With no argument bundle nothing is loaded or changed.
        val args = backStackEntry.arguments ?: return
        // A missing client id falls back to an empty string rather than stopping the load.
        val clientId = args.getString("Client_Id_Key") ?: ""
        // Bundle.getBoolean yields false when the key is absent.
        val isProtectedPerson = args.getBoolean("Protected_Person_key")
        // clientId is lateinit; while it is still unset it never matches
        val isSameClient = try {
            clientId == viewModel.clientId
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
        // Returning on a match means showing the same client again reuses the existing state
        // instead of issuing a second request.
        if (isSameClient) return
        // Must be set before the request is built, because the request reads the id back from the
        // view model.
        viewModel.clientId = clientId
        viewModel.isProtectedPerson = isProtectedPerson
        viewModel.uiState.update { it.copy(loading = true) }
        viewModel.intuneHttpManager.makeRequestWToken(
            request = viewModel.claimsHttpRequestFactory.getClaimsSummaryRequest(viewModel.clientId),
            listener = ClaimsSummaryResponseListener(viewModel),
            scopeKey = "AgencyMobility-amsClaims",
            stubDataLocation = "demo/claims/summary.json",
            onTokenRenewalError = ClaimsSummaryErrorLambda(viewModel)
        )
    }
}
