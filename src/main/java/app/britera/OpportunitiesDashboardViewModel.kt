/*
 * Drives an opportunities dashboard in three content modes: a pie chart of record counts by
 * status, a list grouped into product-line sections for one status filter, and a paged "view more"
 * list for one section. Each load builds a request from requestFactory, passes it to
 * httpManager.makeRequestWToken with an anonymous IntuneHttpResponseListener, and that listener
 * writes LiveData or uiStateFlow before calling the matching finish method. State is shared across
 * the loads: getList sets currentFilter and searchTerm, and getViewMoreData later reuses
 * searchTerm, so a view-more request carries the status of the most recent list load.
 * onTabSelected reruns whichever load matches the current mode.
 */
package app.britera

import androidx.lifecycle.viewModelScope
import app.analytics.ScreenViewTracker
import app.barchart.ui.PieChartData
import app.events.TeamMembersRepository
import http.HttpResponse
import app.salesforce.ui.TaskItem
import app.salesforce.ui.TaskSection
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.Opportunities
import com.quarebex.elbevex.network.amssalesforce.RecordCountTO
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.opportunities.OpportunitiesTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.launch

/**
 * Gets loading, list, paging and carousel state from DashboardViewModelBase. This class supplies
 * the opportunities requests, the response parsing and the analytics screen ids.
 */
class OpportunitiesDashboardViewModel(
    private val analytics: ScreenViewTracker,
    private val requestFactory: SalesforceHttpRequestFactory,
    private val httpManager: IntuneVolleyHttpManager,
    teamMembersRepository: TeamMembersRepository,
) : DashboardViewModelBase(teamMembersRepository) {

    /**
     * LIST shows the raw filter string, for example "Closed-Won". VIEW_MORE interpolates
     * selectedFilter's string form.
     */
    override fun getTitle(): String = when(uiState.contentMode) {
        DashboardContentMode.DASHBOARD -> "Opportunities"
        DashboardContentMode.LIST -> currentFilter
        DashboardContentMode.VIEW_MORE -> "$selectedFilter Opportunities"
    }

    /**
     * Reloads data for the mode that is already showing. In VIEW_MORE it restarts from the first
     * page, using the selected filter's label, or an empty string when no filter is set.
     */
    override fun onTabSelected(tabIndex: Int) {
        super.onTabSelected(tabIndex)
        selectedTab = tabIndex
        when (uiState.contentMode) {
            DashboardContentMode.DASHBOARD -> getDashboardDataFromBackend()
            DashboardContentMode.LIST -> getList(currentFilter)
            DashboardContentMode.VIEW_MORE -> {
                getViewMoreData(selectedFilter?.label.orEmpty(), false)
            }
        }
    }

    /**
     * Fetches status record counts and turns them into pie slices. Every path through the
     * listener, except token renewal failure, ends in finishDashboardLoad.
     */
    override fun getDashboardDataFromBackend() {
        // Dashboard screen id
        analytics.trackScreenViewWithOfficeFlag(1045, isOffice = showAllCases())

        // Clearing the filter makes updateAgentCarousal show the carousel again, because the
        // carousel is hidden only for "New This Week".
        currentFilter = ""
        showLoading()
        updateAgentCarousal()

        val responseListener =
            object : IntuneHttpResponseListener() {
                override fun onAuthenticationRequired(response: HttpResponse) {
                    viewModelScope.launch {
                        DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED)
                    }
                    finishDashboardLoad()
                }

                override fun onHttpResponse(response: HttpResponse) {
                    // The cast assumes the listener only ever receives a RecordCountTO body. Any
                    // other body type throws here.
                    val responseBody = response.body() as RecordCountTO
                    val payload = responseBody.payload

                    // A missing payload is reported as the body's first error, and the chart is
                    // left unchanged.
                    if (payload == null) {
                        viewModelScope.launch {
                            DaslErrorViewModel.sendError(responseBody.firstError())
                        }
                        finishDashboardLoad()
                    } else {
                        // Publishes the whole payload first. The local recordCounts declared on
                        // the next line shadows this property from here on.
                        recordCounts.value = payload
                        val recordCounts = payload.records.orEmpty()

                        // Four fixed slots: 0 is New This Week, 1 is Open, 2 is Closed, 3 is
                        // Closed-Won. A slot that no record fills keeps value 0f and empty labels.
                        val pieChartDataList = mutableListOf<PieChartData>().apply {
                            repeat(4) {
                                add(
                                    PieChartData(0f, 0, "", "")
                                )
                            }
                        }

                        for (item in recordCounts) {

                            // Each status writes its own slot, so a repeated status overwrites the
                            // earlier one. The percentage text is shown only above 5, so 4 gives
                            // "" and 12 gives "12%". A null percentage gives 0f and no text.
                            when (item.status) {
                                "Open" -> {
                                    pieChartDataList[1] = PieChartData(
                                        item.percentage?.toFloat() ?: 0f,
                                        R.color.pie_dark_blue,
                                        "Open",
                                        if ((item.percentage ?: 0) > 5)
                                            "${item.percentage}%"
                                        else
                                            ""
                                    )
                                }
                                "Closed" -> {
                                    pieChartDataList[2] = PieChartData(
                                        item.percentage?.toFloat() ?: 0f,
                                        R.color.pie_grey,
                                        "Closed",
                                        if ((item.percentage ?: 0) > 5)
                                            "${item.percentage}%"
                                        else
                                            ""
                                    )
                                }
                                "New This Week", "NewThisWeek"-> {
                                    // Both spellings of the status land in slot 0.
                                    pieChartDataList[0] = PieChartData(
                                        item.percentage?.toFloat() ?: 0f,
                                        R.color.pie_dark_green,
                                        "New This Week",
                                        if ((item.percentage ?: 0) > 5)
                                            "${item.percentage}%"
                                        else
                                            ""
                                    )
                                    // Rewrites the record's status to the spaced spelling, so the
                                    // published records use the same label as the slice.
                                    item.status = "New This Week"
                                }
                                else -> {
                                    // Every unmatched status, not only Closed-Won, goes to slot 3.
                                    // A later unmatched record replaces an earlier one.
                                    pieChartDataList[3] = PieChartData(
                                        item.percentage?.toFloat() ?: 0f,
                                        R.color.background_gold,
                                        "Closed-Won",
                                        if ((item.percentage ?: 0) > 5)
                                            "${item.percentage}%"
                                        else
                                            ""
                                    )
                                    // The record is renamed to match the slice label, whatever its
                                    // original status was.
                                    item.status = "Closed-Won"
                                }
                            }
                        }

                        // A missing total becomes 0.
                        totalNumber.value = payload.totalNumber ?: 0
                        // The qualified this is needed to reach the property, because the local
                        // list of the same name shadows it.
                        this@OpportunitiesDashboardViewModel.recordCounts.value?.sort(showAllCases())
                        // Without the all-cases flag, the New This Week slot is dropped. This must
                        // run before removeIf, because afterwards index 0 might hold a different
                        // slot.
                        if (!showAllCases()) pieChartDataList.removeAt(0)

                        // Applies OpportunityZeroPredicate to the remaining slots before they are
                        // published.
                        pieChartDataList.removeIf(OpportunityZeroPredicate(OpportunityZeroFilter.ZERO_CHECK))
                        pieChartData.value = pieChartDataList
                        finishDashboardLoad()
                    }
                }

                override fun onHttpError(response: HttpResponse) {
                    // Errors are reported and the load finished unless the status is 302 while
                    // retryTokenCall is true. super.onHttpError runs in every case.
                    if (response.status() != 302 || retryTokenCall != true) {
                        viewModelScope.launch {
                            DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR)
                        }
                        finishDashboardLoad()
                    }
                    super.onHttpError(response)
                }
            }

        // The request is keyed by agentCode and the all-cases flag.
        val request = requestFactory.getOpportunities(
            id = agentCode,
            active = showAllCases(),
        )

        // A failed token renewal is routed to OpportunitiesFetchErrorCoroutine rather than through
        // this listener.
        httpManager.makeRequestWToken(
            request,
            responseListener,
            "AgencyMobility-amsSalesforce",
            "demo/opportunities/recordCounts.json",
            onTokenRenewalError = { errorMessage ->
                viewModelScope.launch {
                    OpportunitiesFetchErrorCoroutine(errorMessage).sendError()
                }
            }
        )

    }

    /**
     * The comparison is exact and case-sensitive, so only the filter "New This Week" hides the
     * carousel.
     */
    override fun updateAgentCarousal() {
        viewModelScope.launch {
            uiStateFlow.value = uiState.copy(
                showAgentCarousel = !(currentFilter == "New This Week"),
            )
        }
    }

    /**
     * Loads all six product-line sections for one status filter and records the list screen view.
     */
    override fun getList(filter: String) {

        currentFilter = filter
        // Drops hyphens and keeps the first word: "Closed-Won" becomes "ClosedWon", "New This
        // Week" becomes "New", "Open" stays "Open". An empty filter gives "".
        searchTerm = filter.replace("-", "").split(" ")[0]
        // Clears old rows before the new request, so a failed load leaves an empty list.
        clearList()

        updateAgentCarousal()
        viewModelScope.launch {
            showList()
        }

        val responseListener =
            object : IntuneHttpResponseListener() {
                // Unlike the dashboard listener, this one finishes the load before sending the
                // error.
                override fun onAuthenticationRequired(response: HttpResponse) {
                    finishListLoad()
                    viewModelScope.launch {
                        DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED)
                    }
                }

                private fun formatName(name: String?): String = NameFormatter.formatName(name)
                private fun formatDate(dateStr: String?): String? =
                    NameFormatter.formatDate(dateStr)

                override fun onHttpResponse(response: HttpResponse) {
                    val responseBody = response.body() as OpportunitiesTO
                    val payload = responseBody.payload
                    if (payload == null) {
                        viewModelScope.launch {
                            DaslErrorViewModel.sendError(responseBody.firstError())
                        }
                        finishListLoad()
                    } else {

                        // Missing fields become "Not applicable", except a missing id, which
                        // becomes an empty case number.
                        fun toListItems(list: List<Opportunities>): List<TaskItem> =
                            list.map { item ->
                                TaskItem(
                                    name = formatName(item.account?.name),
                                    description = item.marketingSource ?: "Not applicable",
                                    status = item.stage ?: "Not applicable",
                                    dueDate = formatDate(item.createdDate) ?: "Not applicable",
                                    caseNumber = item.id ?: ""
                                )
                            }

                        // Sections always come in this fixed order, even when a section is empty.
                        // Each count comes from the payload total, not from the number of rows
                        // returned.
                        val section = buildList {
                            add(
                                TaskSection(
                                    "AUTO",
                                    payload.autoOpportunitiesTotal ?: 0,
                                    toListItems(payload.autoOpportunities.orEmpty())
                                )
                            )
                            add(
                                TaskSection(
                                    "FIRE",
                                    payload.fireOpportunitiesTotal ?: 0,
                                    toListItems(payload.fireOpportunities.orEmpty())
                                )
                            )
                            add(
                                TaskSection(
                                    "LIFE",
                                    payload.lifeOpportunitiesTotal ?: 0,
                                    toListItems(payload.lifeOpportunities.orEmpty())
                                )
                            )
                            add(
                                TaskSection(
                                    "HEALTH",
                                    payload.healthOpportunitiesTotal ?: 0,
                                    toListItems(payload.healthOpportunities.orEmpty())
                                )
                            )
                            add(
                                TaskSection(
                                    "INVESTMENTS",
                                    payload.investmentsOpportunitiesTotal ?: 0,
                                    toListItems(payload.investmentsOpportunities.orEmpty())
                                )
                            )
                            add(
                                TaskSection(
                                    "BANK",
                                    payload.bankOpportunitiesTotal ?: 0,
                                    toListItems(payload.bankOpportunities.orEmpty())
                                )
                            )
                        }

                        sections.value = section

                        // List screen id for the current filter
                        val screenId = when (currentFilter.lowercase()) {
                            "open" -> 1063
                            "closed" -> 1076
                            "closed-won" -> 1089
                            else -> 1046
                        }

                        // The lowercased filter selects the id, so "New This Week" and an empty
                        // filter both fall through to 1046.
                        analytics.trackScreenViewWithOfficeFlag(
                            screenId = screenId,
                            isOffice = showAllCases()
                        )

                        finishListLoad()
                    }
                }

                override fun onHttpError(response: HttpResponse) {
                    if (response.status() != 302 || retryTokenCall != true) {
                        viewModelScope.launch {
                            DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR)
                        }
                        finishListLoad()
                    }
                    super.onHttpError(response)
                }
            }
        // The derived searchTerm, not the filter text, is sent as the status.
        val request = requestFactory.getListOfOpportunities(
            id = agentCode,
            active = showAllCases(),
            status = searchTerm,
        )

        // The path is matched on the exact filter text. Any unlisted filter, including
        // "Closed-Won", uses the closedWon file.
        val mockFiles = when (filter) {
            "New This Week" -> "demo/opportunities/new.json"
            "Open" -> "demo/opportunities/open.json"
            "Closed" -> "demo/opportunities/closed.json"
            else ->  "demo/opportunities/closedWon.json"
        }

        httpManager.makeRequestWToken(
            request,
            responseListener,
            "AgencyMobility-amsSalesforce",
            mockFiles,
            onTokenRenewalError = { errorMessage ->
                viewModelScope.launch {
                    OpportunitiesListErrorCoroutine(errorMessage).sendError()
                }
            }
        )

    }

    /**
     * When paginate is false, loads the first page of one section; when true, loads the next page.
     * The request's status comes from searchTerm, set by the last getList call.
     */
    override fun getViewMoreData(typeOfData: String, paginate: Boolean) {
        if (!paginate) {
            // A first-page load sets the full-screen loading flag, while pagination uses the
            // load-more indicator instead.
            uiStateFlow.value = uiState.copy(
                isLoading = true
            )
            resetViewMore()
        } else {
            startLoadingMore()
        }

        updateAgentCarousal()

        if(paginate){
            // The count is raised before the request, so the offset is the new count times 20. For
            // example, 2 becomes 3 and the offset is 60. A null count stays null and the offset is
            // null.
            pageCount.value = pageCount.value?.plus(1)
        }else{
            // A first-page load empties the visible list straight away, before the response
            // arrives.
            viewMoreList.value = emptyList()
        }

        // selectedFilter drives both the request type and which payload list is read back.
        selectedFilter = OpportunityFilter.fromName(typeOfData)

        val responseListener =
            object : IntuneHttpResponseListener() {
                // This listener reports the error but calls no finish method.
                override fun onAuthenticationRequired(response: HttpResponse) {
                    viewModelScope.launch {
                        DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED)
                    }
                }

                override fun onHttpError(response: HttpResponse) {
                    // A 302 during a token retry is not reported and does not finish the load.
                    if (response.status() != 302 || retryTokenCall != true) {
                        viewModelScope.launch {
                            DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR)
                        }
                        if (!paginate) finishViewMoreLoad() else finishLoadingMore()
                    }
                    super.onHttpError(response)
                }

                private fun formatName(name: String?): String = NameFormatter.formatName(name)
                private fun formatDate(dateStr: String?): String? =
                    NameFormatter.formatDate(dateStr)

                override fun onHttpResponse(response: HttpResponse) {
                    val responseBody = response.body() as OpportunitiesTO
                    val payload = responseBody.payload

                    if (payload == null) {
                        viewModelScope.launch {
                            DaslErrorViewModel.sendError(responseBody.firstError())
                        }
                        if (!paginate) finishViewMoreLoad() else finishLoadingMore()
                    } else {

                        // Any filter not listed, including a null one, reads the investments list.
                        val opportunitiesList = when (selectedFilter) {
                            OpportunityFilter.AUTO -> payload.autoOpportunities
                            OpportunityFilter.FIRE -> payload.fireOpportunities
                            OpportunityFilter.LIFE -> payload.lifeOpportunities
                            OpportunityFilter.HEALTH -> payload.healthOpportunities
                            OpportunityFilter.BANK -> payload.bankOpportunities
                            else -> payload.investmentsOpportunities
                        }

                        // A null list becomes empty, and rows use the same fallbacks as the list
                        // screen.
                        val formattedList = opportunitiesList?.map {
                            TaskItem(
                                name = formatName(it.account?.name),
                                description = it.marketingSource ?: "Not applicable",
                                status = it.stage ?: "Not applicable",
                                dueDate = formatDate(it.createdDate) ?: "Not applicable",
                                caseNumber = it.id ?: "",
                            )
                        }.orEmpty()

                        // An empty page only clears isLoading. The list keeps whatever rows it
                        // already had.
                        if(formattedList.isEmpty()){
                            uiStateFlow.value = uiState.copy(
                                isLoading = false,
                            )
                        }else{
                            // Rows are appended, so each page adds to the rows already shown.
                            appendViewMore(formattedList)
                        }

                        // Which finisher runs depends on the paginate flag captured when the
                        // request was made.
                        if (!paginate) finishViewMoreLoad()
                        else finishLoadingMore()
                    }
                }

            }
        // The page size is fixed at 20 and matches the offset step. Unlike the other requests, no
        // file path is passed.
        httpManager.makeRequestWToken(
            requestFactory.getListOfOpportunities(
                id = agentCode,
                active = showAllCases(),
                status = searchTerm,
                type = selectedFilter.toString(),
                limitSize = 20,
                offset = pageCount.value?.times(20)
            ),
            responseListener,
            "AgencyMobility-amsSalesforce",
            onTokenRenewalError = { errorMessage ->
                viewModelScope.launch {
                    OpportunitiesViewMoreErrorCoroutine(errorMessage).sendError()
                }
            }
        )
    }

    /**
     * Records a screen view for a tapped section header, keyed first by the current list filter
     * and then by the header. A filter other than open, closed or closed-won uses the last group,
     * and any header other than the five listed, such as "BANK", takes each group's final id. For
     * example, "Closed-Won" with "LIFE" gives 1094.
     */
    override fun selectHeader(header: String) {
        val lowerCaseFilter = currentFilter.lowercase()
        // Screen id per list filter and section header
        val screenId = when (lowerCaseFilter) {
            "open" -> when (header) {
                "AUTO" -> 1064
                "FIRE" -> 1066
                "LIFE" -> 1068
                "HEALTH" -> 1070
                "INVESTMENTS" -> 1072
                else -> 1074
            }
            "closed" -> when (header) {
                "AUTO" -> 1077
                "FIRE" -> 1079
                "LIFE" -> 1081
                "HEALTH" -> 1083
                "INVESTMENTS" -> 1085
                else -> 1087
            }
            "closed-won" -> when (header) {
                "AUTO" -> 1090
                "FIRE" -> 1092
                "LIFE" -> 1094
                "HEALTH" -> 1096
                "INVESTMENTS" -> 1098
                else -> 1100
            }
            else -> when (header) {
                "AUTO" -> 1047
                "FIRE" -> 1049
                "LIFE" -> 1051
                "HEALTH" -> 1053
                "INVESTMENTS" -> 1055
                else -> 1057
            }
        }
        // The id is sent with a null second argument and without the office flag used by the list
        // and dashboard views.
        analytics.trackScreenViewById(screenId, null)
    }

}
