/*
 * Holds the claims dashboard's state: three unfiltered category lists kept as plain properties,
 * and a MutableStateFlow of DashboardClaimsUiState holding filtered views of them. loadClaims
 * raises loading and issues the request, and ClaimsResponseListener fills the lists and the state.
 * changeFilter and viewAll rebuild the filtered views from the stored lists, so they show nothing
 * until a load has filled them. loadDataForClaim records the tapped claim and requests the
 * client's summary through ClaimsSummaryListener.
 */
package dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.claims.dashboard.ClaimCategory

import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.dashboard.claims.ClaimsFilter
import com.quarebex.elbevex.network.amssalesforce.dashboard.claims.DashboardClaimListTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DashboardClaimsViewModel(
    private val salesforceRequests: SalesforceHttpRequestFactory,
    private val intuneHttpManager: IntuneVolleyHttpManager,
    private val claimsRequests: ClaimsHttpRequestFactory,
) : ViewModel() {

    /**
     * Set by loadDataForClaim before its request starts; nothing in this class clears it.
     */
    var selectedClaimId: String? = null

    val uiStateFlow = MutableStateFlow(DashboardClaimsUiState())

    /**
     * These unfiltered lists are the source for every filter change; the listener, changeFilter
     * and viewAll only write filtered copies of them into uiStateFlow.
     */
    var highPrioClaims: List<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem> =
        emptyList()

    var autoClaims: List<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem> =
        emptyList()

    var fireClaims: List<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem> = emptyList()

    /**
     * neverEqualPolicy makes every assignment notify readers, even when an equal value is written
     * again.
     */
    val dashboardState: MutableState<Any?> =
        mutableStateOf(value = null, policy = neverEqualPolicy())

    /**
     * The three category lists stay null until a load or a filter change sets them, and fullList
     * holds the filtered claims of the category named by typeOfViewAll.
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

    /**
     * Loads the office's claims; the listener splits them into the high-priority, auto and fire
     * lists.
     */
    fun loadClaims() {
        // Loading is raised before the request so the screen shows progress; the listener lowers
        // it on its error and reply paths.
        uiStateFlow.update { it.copy(loading = true) }
        // A token renewal failure hands control to a ResetDashboardAction built on this view
        // model.
        intuneHttpManager.makeRequestWToken(
            salesforceRequests.getDashboardClaimsList(),
            ClaimsResponseListener(this),
            "AgencyMobility-amsSalesforce",
            "demo/dashboard/dashboardClaimsList.json",
            onTokenRenewalError = ResetDashboardAction(this)
        )
    }

    /** Shows only the claims whose status matches the new filter, in the lists and in a full list. */
    fun changeFilter(filter: ClaimsFilter) {
        // Filtering starts from the stored lists, not the previous filtered ones, so switching
        // from NEW to OPEN and back restores every item. fullList follows the category already
        // open in typeOfViewAll.
        uiStateFlow.update { uiState ->
            uiState.copy(
                currentFilter = filter,
                highPrioClaimsList = highPrioClaims.filter { it.status == filter },
                autoClaimsList = autoClaims.filter { it.status == filter },
                fireClaimsList = fireClaims.filter { it.status == filter },
                fullList = claimsOf(uiState.typeOfViewAll).filter { it.status == filter }
            )
        }
    }

    /** Opens the full list of one category; NONE goes back to the dashboard. */
    fun viewAll(category: ClaimCategory) {
        // For example, with currentFilter OPEN, viewAll(AUTO) fills fullList with only the auto
        // claims whose status is OPEN.
        uiStateFlow.update { uiState ->
            uiState.copy(
                typeOfViewAll = category,
                fullList = claimsOf(category).filter { it.status == uiState.currentFilter }
            )
        }
    }

    /**
     * NONE maps to an empty list, so fullList is empty while no category is open.
     */
    private fun claimsOf(category: ClaimCategory) = when (category) {
        ClaimCategory.HIGH -> highPrioClaims
        ClaimCategory.AUTO -> autoClaims
        ClaimCategory.FIRE -> fireClaims
        ClaimCategory.NONE -> emptyList()
    }

    /**
     * Loads the client's claims summary; the listener keeps the entry of the tapped claim in
     * dashboardState.
     */
    fun loadDataForClaim(claimId: String, clientId: String) {
        // The claim id is stored here and is also passed to the listener directly.
        selectedClaimId = claimId
        // loadingClaim tracks this request separately from loading, which loadClaims uses.
        uiStateFlow.update { it.copy(loadingClaim = true) }
        intuneHttpManager.makeRequestWToken(
            claimsRequests.getClaimsSummaryRequest(clientId),
            ClaimsSummaryListener(this, claimId),
            "AgencyMobility-amsClaims",
            "demo/claims/summary.json",
            onTokenRenewalError = LoadDataForClaimAction(this)
        )
    }

    /**
     * Delegates to the companion form, which needs only a view model reference.
     */
    fun resetUiState() = resetUiState(this)

    companion object {
        // Clears only loadingClaim; the lists, filter and counts keep their values.
        fun resetUiState(viewModel: DashboardClaimsViewModel) =
            viewModel.uiStateFlow.update { uiState ->
                uiState.copy(loadingClaim = false)
            }
    }
}
