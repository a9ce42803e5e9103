package app.claims.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.analytics.ScreenViewTracker
import app.claims.ClaimType
import app.claims.viewmodel.ClaimsDashboardViewModel
import com.quarebex.elbevex.network.amsclaims.ClaimsSummaryTO
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.update

/**
 * The details hub's load: the claim handed over in the route, its type and the named insured's
 * flags from the route, then the customer's details (which start the claim's progress), for
 * an auto claim its repair facility, and its rental car provider.
 */
class ClaimDetailsLoadCoroutine(
    private val backStackEntry: NavBackStackEntry,
    private val showSpinner: MutableState<Boolean>,
    private val viewModel: ClaimsDashboardViewModel,
    private val claimsSummaryTo: ClaimsSummaryTO.PayloadTO.ClaimsSummary?,
    private val eventLogger: ScreenViewTracker,
) {
    fun run() {
        val args = backStackEntry.arguments
        viewModel.claimType = if (args?.getString("claimType") == ClaimType.FIRE.name) ClaimType.FIRE else ClaimType.AUTO
        viewModel.claimsSummary.value = claimsSummaryTo
        viewModel.clientId = args?.getString("Client_Id_Key") ?: claimsSummaryTo?.extClientid.orEmpty()
        viewModel.isProtectedPerson = args?.getBoolean("isProtected") ?: false
        viewModel.callingDisabled = args?.getBoolean("Do_Not_Call_Key") ?: false
        viewModel.textingDisabled = args?.getBoolean("Do_Not_Text_Key") ?: false
        viewModel.phoneNumber.value = args?.getString("Mobile_Number_key")
        val name = claimsSummaryTo?.name
        viewModel.uiState.update {
            it.copy(claimNumber = claimsSummaryTo?.claimNumber, nameInsured = NameFormatter.formatName(name?.first, null, name?.last, null))
        }
        viewModel.startDetailService()
        if (viewModel.claimType == ClaimType.AUTO) viewModel.startRepairService()
        viewModel.startRentalService()
        showSpinner.value = false
    }
}
