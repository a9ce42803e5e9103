package dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel

import app.claims.dashboard.ClaimCategory

import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.dashboard.claims.ClaimsFilter
import com.quarebex.elbevex.network.amssalesforce.dashboard.claims.DashboardClaimListTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The three category lists keep items of every status, while uiStateFlow carries only the items
 * whose status matches currentFilter.
 */
class DashboardClaimsViewModel(
    private val salesforceRequests: SalesforceHttpRequestFactory,
    private val intuneHttpManager: IntuneVolleyHttpManager,
    private val claimsRequests: ClaimsHttpRequestFactory,
) : ViewModel() {

    var selectedClaimId: String? = null

    val uiStateFlow = MutableStateFlow(DashboardClaimsUiState())

    var highPrioClaims: List<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem> =
        emptyList()

    var autoClaims: List<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem> =
        emptyList()

    var fireClaims: List<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem> = emptyList()

    /**
     * neverEqualPolicy counts every assignment as a change, even when the new value equals the old
     * one.
     */
    private val dashboardState: MutableState<Any?> =
        mutableStateOf(value = null, policy = neverEqualPolicy())

    /**
     * The category lists stay null until a response with a payload arrives, so null means not
     * loaded and an empty list means nothing matched the filter.
     */
    data class DashboardClaimsUiState(
        val currentFilter: ClaimsFilter = ClaimsFilter.NEW,
        val numberOfTotalClaims: Int = 0,
        val numberOfHighPrioClaims: Int = 0,
        val numberOfNewClaims: Int = 0,
        val numberOfOpenClaims: Int = 0,
        val highPrioClaimsList: List<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem>? = null,
        val autoClaimsList: List<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem>? = null,
        val fireClaimsList: List<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem>? = null,
        val filterList: List<ClaimsFilter> = listOf(
            ClaimsFilter.NEW,
            ClaimsFilter.OPEN,
            ClaimsFilter.CLOSED,
            ClaimsFilter.RE_OPENED
        ),
        val loading: Boolean = false,
        val fullList: List<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem> = emptyList(),
        val typeOfViewAll: ClaimCategory = ClaimCategory.NONE,
        val loadingClaim: Boolean = false
    )

    companion object {
        // Clears only loadingClaim and keeps every other field as it is, including loading.
        fun resetUiState(viewModel: DashboardClaimsViewModel) =
            viewModel.uiStateFlow.update { uiState ->
                uiState.copy(loadingClaim = false)
            }
    }
}
