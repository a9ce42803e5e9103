package app.britera

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barchart.ui.PieChartData
import app.events.TeamMembersRepository
import app.salesforce.ui.TaskItem
import app.salesforce.ui.TaskSection
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SessionManager.Companion.ComposeAgent
import com.quarebex.elbevex.network.amssalesforce.RecordCountTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SalesforceFlowCollectorCoroutine(private val repository: TeamMembersRepository, private val viewModel: DashboardViewModelBase) {
    suspend fun collectTeamMembers() {
        // Suspends for as long as the team members flow keeps emitting.
        repository.teamMembers.collect(SalesforceListEmitter(repository, viewModel))
    }
    class SalesforceListEmitter<T>(private val repository: TeamMembersRepository, private val viewModel: DashboardViewModelBase) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Unchecked cast: any other value type throws ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val list = value as SnapshotStateList<ComposeAgent>
            // An empty list triggers a reload from the repository
            if (list.isEmpty()) {
                repository.refreshTeamMembers()
            }
            // An empty list is still published after the refresh call.
            viewModel.listLiveData.value = list
            // Called after storing the list so the dashboard reads the new value.
            viewModel.updateDashboard()
        }
    }
}

/**
 * What the case, task and opportunity dashboards share: the record counts and pie chart of the
 * dashboard, the sections of one status's list, and the paged "view more" list of one section.
 * The member carousel's first card (0) is the whole office; another card is that member's records.
 */
abstract class DashboardViewModelBase(teamMembersRepository: TeamMembersRepository) : ViewModel() {

    enum class DashboardContentMode { DASHBOARD, LIST, VIEW_MORE }

    data class DashboardUiState(
        val contentMode: DashboardContentMode = DashboardContentMode.DASHBOARD,
        val isLoading: Boolean = false,
        val isLoadingMore: Boolean = false,
        val canLoadMore: Boolean = true,
        val isViewMoreActive: Boolean = false,
        val showAgentCarousel: Boolean = false,
    )

    val uiStateFlow = MutableStateFlow(DashboardUiState())

    val uiState: DashboardUiState
        get() = uiStateFlow.value

    /** The office's team members, for the agent carousel. */
    val listLiveData = MutableLiveData<SnapshotStateList<ComposeAgent>>()
    val recordCounts = MutableLiveData<RecordCountTO.PayloadTO?>()
    val totalNumber = MutableLiveData(0)
    val pieChartData = MutableLiveData<List<PieChartData>>()
    val sections = MutableLiveData<List<TaskSection>>()
    val viewMoreList = MutableLiveData<List<TaskItem>>(emptyList())
    val pageCount = MutableLiveData(0)

    var selectedTab = 0
    var currentFilter = ""
    var searchTerm = ""
    var selectedFilter: OpportunityFilter? = null

    /** The first card shows the whole office's records (the first commit's isCaseZero), another a member's. */
    fun showAllCases() = selectedTab == 0

    /** The id the record requests are made for: the office's on the first card, else the member's picked. */
    val agentCode: String
        get() = (if (showAllCases()) SessionManager.officeId
            else listLiveData.value?.getOrNull(selectedTab)?.associateId ?: SessionManager.servicingAgentAssociateId).orEmpty()

    init {
        viewModelScope.launch {
            SalesforceFlowCollectorCoroutine(teamMembersRepository, this@DashboardViewModelBase).collectTeamMembers()
        }
    }

    abstract fun getTitle(): String
    abstract fun getDashboardDataFromBackend()
    abstract fun getList(filter: String)
    abstract fun getViewMoreData(typeOfData: String, paginate: Boolean)
    abstract fun updateAgentCarousal()
    abstract fun selectHeader(header: String)

    open fun onTabSelected(tabIndex: Int) {
        selectedTab = tabIndex
    }

    fun updateDashboard() = updateAgentCarousal()

    private fun update(change: (DashboardUiState) -> DashboardUiState) {
        uiStateFlow.value = change(uiStateFlow.value)
    }

    /** The dashboard is loading its counts. */
    fun showLoading() = update { it.copy(contentMode = DashboardContentMode.DASHBOARD, isLoading = true) }

    fun finishDashboardLoad() = update { it.copy(isLoading = false) }

    /** One status's list is loading. */
    fun showList() = update { it.copy(contentMode = DashboardContentMode.LIST, isLoading = true) }

    fun clearList() {
        sections.value = emptyList()
    }

    fun finishListLoad() = update { it.copy(isLoading = false) }

    /** A section's full list starts again from its first page. */
    fun resetViewMore() {
        pageCount.value = 0
        viewMoreList.value = emptyList()
        update {
            it.copy(contentMode = DashboardContentMode.VIEW_MORE, isLoading = true, canLoadMore = true)
        }
    }

    fun appendViewMore(items: List<TaskItem>) {
        viewMoreList.value = viewMoreList.value.orEmpty() + items
    }

    /** A further page of the full list is loading. */
    fun startLoadingMore() = update { it.copy(isLoadingMore = true) }

    fun finishViewMoreLoad() = update { it.copy(isLoading = false) }

    fun finishLoadingMore() = update { it.copy(isLoadingMore = false) }

    /** The last page came back empty: there is nothing more to load. */
    fun noMoreItems() = update { it.copy(isLoading = false, isLoadingMore = false, canLoadMore = false) }
}

/**
 * A section of a case or opportunity list, by its label as the lists and requests name it.
 */
enum class OpportunityFilter(val label: String) {
    ACCOUNT_CHANGE("ACCOUNT CHANGE"),
    BILLING_PAYMENT("BILLING/PAYMENT"),
    OTHER("OTHER"),
    POLICY_CHANGE("POLICY CHANGE"),
    RETENTION("RETENTION"),
    NOT_SPECIFIED("NOT SPECIFIED"),
    AUTO("AUTO"),
    FIRE("FIRE"),
    LIFE("LIFE"),
    HEALTH("HEALTH"),
    INVESTMENTS("INVESTMENTS"),
    BANK("BANK");

    override fun toString() = label

    companion object {
        /** The section whose label matches, case aside; null for any other text. */
        fun fromName(name: String): OpportunityFilter? =
            entries.firstOrNull { it.label.equals(name, ignoreCase = true) || it.name.equals(name, ignoreCase = true) }
    }
}
