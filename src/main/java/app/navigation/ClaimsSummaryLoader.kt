/*
 * Reads the claims route arguments into the view model, records a screen view and starts the
 * claims summary request. Without an arguments bundle nothing happens; a missing client ID or
 * policy number becomes an empty string.
 */
package app.navigation

import app.claims.ClaimType
import app.claims.viewmodel.ClaimsSummaryListener
import app.claims.viewmodel.ClaimsSummaryMessageLauncher
import app.claims.viewmodel.PolicyClaimsViewModel
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ClaimsSummaryLoader(private val backStackEntry: NavBackStackEntry, private val viewModel: PolicyClaimsViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val bundle = backStackEntry.arguments
    if (bundle == null) return
    val claimTypeStr = bundle.getString("claimType")
    val clientId = bundle.getString("Client_Id_Key", "")
    val protectedPerson = bundle.getBoolean("Protected_Person_key")
    val policyNumber = bundle.getString("policyNumber", "")
    // Falls back to AUTO when no claim type matches
    var claimType = ClaimType.AUTO
    // Matches each type's code case-insensitively; a missing claimType argument matches none.
    for (candidate in ClaimType.values()) {
      if (candidate.code.equals(claimTypeStr, ignoreCase = true)) {
        claimType = candidate
        break
      }
    }
    viewModel.claimType = claimType
    viewModel.isProtectedPerson = protectedPerson
    // AUTO claims and all other types report separate screen-view IDs.
    val screenViewId = if (claimType == ClaimType.AUTO) 1227 else 1228
    viewModel.repository.trackScreenViewById(screenViewId, null)
    // Loading is shown with the resolved type before the request starts; ClaimsSummaryListener
    // takes the response and ClaimsSummaryMessageLauncher the token-renewal error.
    viewModel.uiState.update { it.copy(loading = true, claimType = viewModel.claimType) }
    viewModel.httpManager.makeRequestWToken(viewModel.requestFactory.getClaimsSummaryRequest(clientId, policyNumber), ClaimsSummaryListener(viewModel), "AgencyMobility-amsClaims", "demo/claims/summary.json", onTokenRenewalError = ClaimsSummaryMessageLauncher(viewModel))
  }
}
