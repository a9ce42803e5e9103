/*
 * Prepares the policy list for a back-stack entry: it tracks the screen view, copies the entry's
 * arguments into PolicyListViewModel, and fetches policy summaries only when none are cached. The
 * view-model fields must be set before the request, because getSummaryRequest reads clientId from
 * the view model.
 */
package app.navigation

import androidx.navigation.NavBackStackEntry
import app.analytics.ScreenViewTracker
import app.policy.PolicyListViewModel
import app.policy.PolicySummaryListener
import app.policy.StartSummaryLauncher
import kotlinx.coroutines.flow.update

class PolicySummaryLoader(
    private val analytics: ScreenViewTracker,
    private val sessionHolder: NavBackStackEntry,
    private val policiesViewModel: PolicyListViewModel,
) {
    suspend fun load() {
        analytics.trackScreenViewById(1008, null)
        // With no arguments, return after tracking, leaving view-model fields and state unchanged
        // and sending no request.
        val args = sessionHolder.arguments ?: return
        // Missing keys become empty strings, and a missing protected flag becomes false.
        val clientIdKey = args.getString("Client_Id_Key").orEmpty()
        val emailArg = args.getString("email").orEmpty()
        val protectedPersonKey = args.getBoolean("Protected_Person_key", false)
        policiesViewModel.clientId = clientIdKey
        policiesViewModel.email = emailArg
        policiesViewModel.isProtectedPerson = protectedPersonKey
        if (policiesViewModel.uiState.value.mapOfPolicies.isEmpty()) {
            policiesViewModel.uiState.update {
                it.copy(loading = true)
            }
            policiesViewModel.intuneHttpManager.makeRequestWToken(
                policiesViewModel.productsRequestFactory.getSummaryRequest(
                    policiesViewModel.clientId,
                ),
                PolicySummaryListener(policiesViewModel),
                "AgencyMobility-amsProducts",
                "demo/policies/policySummary.json",
                onTokenRenewalError = StartSummaryLauncher(policiesViewModel),
            )
        }
    }
}
