/*
 * When invoked, collects claim details from the view model's summary and the repair payload of the
 * given UI state, then sends them to a repair submission callback.
 */
package claims.ui

import com.quarebex.elbevex.network.amsclaims.repair.ClaimsRepairTO.PayloadTO.ClaimsRepairListTO
import app.claims.ClaimType
import app.claims.viewmodel.ClaimsDashboardViewModel
import app.claims.viewmodel.ClaimsDashboardViewModel.ClaimsDashboardUiState

internal class RepairSubmitAction(
    private val onSubmitRepair: (String, String, String, ClaimType, Boolean, ClaimsRepairListTO?) -> Unit,
    private val viewModel: ClaimsDashboardViewModel,
    private val claimState: ClaimsDashboardUiState,
) : () -> Unit {
    override fun invoke() {
        // Values are read on each invoke, and a missing summary yields empty strings for all
        // three.
        val claimId = viewModel.claimsSummary.value?.claimId.orEmpty()
        val vehicleNumber = viewModel.claimsSummary.value?.vehicleNumber.orEmpty()
        val participantId = viewModel.claimsSummary.value?.participantid.orEmpty()
        // The repair payload comes from the state object passed at construction and may be null.
        onSubmitRepair(
            claimId,
            vehicleNumber,
            participantId,
            viewModel.claimType,
            // True only for a known summary that is closed.
            viewModel.claimsSummary.value?.isOpen() == false,
            claimState.repairPayload,
        )
    }
}
