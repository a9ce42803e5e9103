package app.navigation

import androidx.navigation.NavBackStackEntry
import app.policy.AutoPolicyDetailResponseListener
import app.policy.AutoPolicyViewModel
import app.policy.StartAutoDetailServiceLauncher
import kotlinx.coroutines.flow.update

/**
 * The autoDetails route's effect: keeps the route's arguments on the view model (where the claims
 * link and the ID card read them back) and asks for the policy.
 */
class AutoPolicyDetailsLoader(
    private val backStackEntry: NavBackStackEntry,
    private val viewModel: AutoPolicyViewModel,
) {
    fun load() {
        val args = backStackEntry.arguments ?: return
        viewModel.agreementAccessKey = args.getString("agreementAccessKey").orEmpty()
        // A policy with several cars shows "Policy <number>-<car>"
        viewModel.multi = args.getBoolean("multi", false)
        viewModel.carNumber = args.getString("physicalObjNumber").orEmpty()
        // NavigateToUrlAction builds the policy's claims route from these three
        viewModel.clientId = args.getString("Client_Id_Key").orEmpty()
        viewModel.isProtectedPerson = args.getBoolean("Protected_Person_key", false)
        viewModel.policyNumber = args.getString("policyNumber").orEmpty()
        viewModel.uiState.update { it.copy(email = args.getString("email").orEmpty(), isLoading = true) }
        viewModel.intuneHttpManager.makeRequestWToken(
            viewModel.productsFactory.getAutoPolicyDetail(viewModel.agreementAccessKey, viewModel.carNumber),
            AutoPolicyDetailResponseListener(viewModel),
            "AgencyMobility-amsProducts",
            "demo/policies/autoDetail.json",
            onTokenRenewalError = StartAutoDetailServiceLauncher(viewModel),
        )
    }
}
