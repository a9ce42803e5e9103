/*
 * Callback that confirms a chosen repair facility. It logs the action, marks the screen as
 * loading, and sends an authenticated assign-repair request built from the claim values
 * ClaimRepairsLoader stored plus the facility's id. AssignRepairHttpListener receives the
 * response, and AssignRepairServiceLauncher handles a token renewal failure.
 */
package app.claims.navigation

import app.claims.viewmodel.AssignTalteTorViewModel
import app.claims.viewmodel.AssignRepairHttpListener
import app.claims.viewmodel.AssignRepairServiceLauncher
import kotlinx.coroutines.flow.update

/**
 * Lambda invoked when user confirms a new repair facility
 * Calls assign repair API and updates state
 */
class StartClaimAssignmentReference(
    private val viewModel: AssignTalteTorViewModel,
) : (AssignTalteTorViewModel.TalteTor) -> Unit {

    override fun invoke(facility: AssignTalteTorViewModel.TalteTor) {
        viewModel.screenViewTracker.trackAction(1256, 9072, null)

        // The flag is raised before the request starts, so the screen shows loading from the
        // moment of confirmation.
        viewModel.uiState.update { state ->
            state.copy(isLoading = true)
        }

        // Fields come from the values ClaimRepairsLoader stored.
        viewModel.intuneHttpManager.makeRequestWToken(
            viewModel.claimsRequestFactory.getClaimAssignRequest(
                claimNumber = viewModel.claimNumber,
                vehicleNumber = viewModel.vehicleNumber,
                assignedEstimatingId = facility.id,
                participantId = viewModel.participantId,
                isClosedClaim = viewModel.isClosedClaim,
            ),
            AssignRepairHttpListener(viewModel),
            "AgencyMobility-amsClaims",
            "demo/claims/assignRepair.json",
            onTokenRenewalError = AssignRepairServiceLauncher(viewModel),
        )
    }
}
