/*
 * Copies one repair-facility record into the assignment view model. In a single state update it
 * formats the name, address, phone, coordinates and distance into the current facility. It then
 * stores the claim, vehicle, participant and closed-claim values that
 * StartClaimAssignmentReference later reads for its request, and finally records a screen view.
 */
package app.claims.navigation

import app.analytics.ScreenViewTracker
import app.claims.viewmodel.AssignTalteTorViewModel
import com.google.android.gms.maps.model.LatLng
import com.quarebex.elbevex.network.amsclaims.repair.ClaimsRepairTO
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.update

/**
 * Loads repair facility data from ClaimsRepairListTO into AssignTalteTorViewModel state.
 */
class ClaimRepairsLoader(
    private val viewModel: AssignTalteTorViewModel,
    private val claimsRepairList: ClaimsRepairTO.PayloadTO.ClaimsRepairListTO,
    private val claimId: String,
    private val vehicleNumber: String,
    private val participantId: String,
    private val isClosedClaim: Boolean,
    private val tracker: ScreenViewTracker,
) {
    suspend fun load() {
        // Each display field falls back to "Not applicable" when its source is missing or the
        // formatter returns null.
        viewModel.uiState.update { oldState ->
            val name = claimsRepairList.name?.organization ?: "Not applicable"
            val address = NameFormatter.formatAddress(
                claimsRepairList.address,
            ) ?: "Not applicable"
            // Missing phone parts end up as "null" in the string handed to the formatter
            val firstPhone = claimsRepairList.phones?.firstOrNull()
            val phone = NameFormatter.formatPhone(
                "${firstPhone?.area}${firstPhone?.local}${firstPhone?.number}"
            ) ?: "Not applicable"
            val lat = claimsRepairList.address?.latitude ?: "0.0"
            val lng = claimsRepairList.address?.longitude ?: "0.0"
            // A distance of 4.2 becomes "4.2 mi".
            val distance = "${claimsRepairList.distance} mi"
            val id = claimsRepairList.estimatingId ?: ""

            oldState.copy(
                currentTalteTor = AssignTalteTorViewModel.TalteTor(
                    title = name,
                    address = address,
                    phoneNumber = phone,
                    location = LatLng(lat.toDouble(), lng.toDouble()),
                    distance = distance,
                    id = id,
                )
            )
        }
        viewModel.claimNumber = claimId
        viewModel.vehicleNumber = vehicleNumber
        viewModel.participantId = participantId
        viewModel.isClosedClaim = isClosedClaim
        tracker.trackScreenViewById(1256, null)
    }
}
