/*
 * Drives a three-mode cases screen: a dashboard pie chart of record counts, a list of six case
 * categories filtered by status, and a paged "view more" list for one category. Each fetch builds
 * a request from the factory and hands it to makeRequestWToken together with an anonymous
 * listener. The listener either writes the result into state held by the base class and calls a
 * finish method, or sends an error through ErrorEvents. The methods share currentFilter,
 * searchTerm, selectedFilter and pageCount. getList sets currentFilter and searchTerm, and the
 * view-more requests, titles and analytics ids then read them.
 */
package app.britera

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.Cases
import com.quarebex.elbevex.network.amssalesforce.RecordCountTO
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.cases.CasesTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import com.quarebex.elbevex.utils.NameFormatter.buildName
import com.quarebex.elbevex.utils.NameFormatter.formatDate
import app.analytics.ScreenViewTracker
import app.barchart.ui.PieChartData
import app.events.TeamMembersRepository
import http.HttpResponse
import app.viewmodel.ErrorEvents
import app.salesforce.ui.TaskItem
import app.salesforce.ui.TaskSection
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * The repository goes only to the base class; the other dependencies are kept for building
 * requests, sending them, tracking screens and setting up name formatting.
 */
class BriteRaViewModel(
    private val salesforceRequestFactory: SalesforceHttpRequestFactory,
    private val analyticsTracker: ScreenViewTracker,
    private val httpManager: IntuneVolleyHttpManager,
    teamMembersRepository: TeamMembersRepository,
    private val sharedPrefs: SharedPrefHelper
) : DashboardViewModelBase(teamMembersRepository) {

    /**
     * In list mode, any filter that contains "Open" shows "Open This Week". Every other filter,
     * such as "Closed", is shown as it is.
     */
    override fun getTitle(): String {
        return when (uiState.contentMode) {
            DashboardContentMode.DASHBOARD -> "Cases"
            DashboardContentMode.LIST -> if (currentFilter.contains("Open")) "Open This Week" else currentFilter
            DashboardContentMode.VIEW_MORE -> "$selectedFilter Cases"
        }
    }

    /**
     * Records the tab and then reloads the data for the current mode. In view-more mode this
     * restarts from the first page, because paginate is false. If no category is selected, an
     * empty label is used.
     */
    override fun onTabSelected(tab: Int) {
        super.onTabSelected(tab)
        selectedTab = tab
        when (uiState.contentMode) {
            DashboardContentMode.DASHBOARD -> getDashboardDataFromBackend()
            DashboardContentMode.LIST -> getList(currentFilter)
            DashboardContentMode.VIEW_MORE -> getViewMoreData(selectedFilter?.label.orEmpty(), false)
        }
    }

    /**
     * The carousel is hidden only when currentFilter is exactly "New This Week". The empty filter
     * set by the dashboard load keeps it shown. The update runs as a coroutine in viewModelScope,
     * so it is not applied inside this call.
     */
    override fun updateAgentCarousal() {
        viewModelScope.launch {
            uiStateFlow.value =
                uiState.copy(showAgentCarousel = currentFilter != "New This Week")
        }
    }

    /**
     * Loads the status counts and turns them into at most three pie slices. It also stores the raw
     * counts and the total for the rest of the screen.
     */
    override fun getDashboardDataFromBackend() {
        showLoading()
        val responseObject = object : IntuneHttpResponseListener() {
            override fun onAuthenticationRequired(response: HttpResponse) {
                viewModelScope.launch {
                    ErrorEvents.errorEmitter.sendError(DaslResponseBody.AUTH_NEEDED)
                }
            }

            override fun onHttpError(response: HttpResponse) {
                // A 302 while retryTokenCall is set sends no network error. The base handler still
                // runs for every error.
                if (!(response.status() == 302 && retryTokenCall)) {
                    viewModelScope.launch {
                        ErrorEvents.errorEmitter.sendError(DaslResponseBody.NETWORK_ERROR)
                    }
                }
                super.onHttpError(response)
            }

            override fun onHttpResponse(response: HttpResponse) {
                val recordCountTO = response.require<RecordCountTO>()
                val records = recordCountTO.payload
                if (records != null) {
                    recordCounts.value = records

                    val recordList = records.records
                    // Clearing the filter marks dashboard mode for the carousel check and for the
                    // analytics branches that read currentFilter.
                    currentFilter = ""
                    updateAgentCarousal()

                    var totalFloat = 0F
                    // The three slots are fixed: 0 is new, 1 is open and 2 is closed. Slots with
                    // no matching record keep a zero placeholder for the predicate below to
                    // filter.
                    val pieChartData = MutableList(3) { PieChartData(0F, 0, "", "") }
                    // A null record list is read as empty, which leaves only placeholders.
                    for (record in recordList ?: listOf()) {
                        when (record.status) {
                            "NewThisWeek" -> {
                                // totalFloat holds only the current record's percentage and is
                                // overwritten for each record; it is not a sum. A slice is
                                // labelled only above 5, so a percentage of 4 gets an empty label.
                                totalFloat = record.percentage?.toFloat() ?: 0.0F
                                val new = (record.percentage?.takeIf { per -> per > 5 }?.let { "${it}%" }) ?: ""
                                pieChartData[0] = PieChartData(
                                    totalFloat,
                                    R.color.pie_dark_green,
                                    "New This Week",
                                    new
                                )
                                // The record is renamed in place. The same record object sits in
                                // recordCounts, so the sort below and any reader of the counts see
                                // "New This Week".
                                record.status = "New This Week"
                            }
                            "Open" -> {
                                totalFloat = record.percentage?.toFloat() ?: 0.0F
                                val open =
                                    (record.percentage?.takeIf { per -> per > 5 }?.let { "$it%" }) ?: ""
                                pieChartData[1] = PieChartData(
                                    totalFloat,
                                    R.color.pie_dark_blue,
                                    "Open",
                                    open
                                )
                            }
                            else -> {
                                // Any status other than the two above lands in the closed slot. If
                                // several such records arrive, the last one wins.
                                totalFloat = record.percentage?.toFloat() ?: 0.0F
                                val close =
                                    (record.percentage?.takeIf { per -> per > 5 }?.let { "$it%" }) ?: ""
                                pieChartData[2] = PieChartData(
                                    totalFloat,
                                    R.color.pie_grey,
                                    "Closed",
                                    close
                                )
                            }
                        }
                    }

                    // A missing total is shown as 0.
                    totalNumber.value = records.totalNumber ?: 0
                    // Sorting happens after the loop, so it works on the renamed statuses.
                    recordCounts.value?.sort(showAllCases())

                    // Placeholders and real slices go through the same CaseZeroPredicate check
                    // before publishing.
                    pieChartData.removeIf(CaseZeroPredicate(CaseZeroFilter.ZERO_CHECK))
                    // The qualified this is needed because the local pieChartData list shadows the
                    // ViewModel's property.
                    this@BriteRaViewModel.pieChartData.value = pieChartData
                    finishDashboardLoad()
                } else {
                    viewModelScope.launch {
                        ErrorEvents.errorEmitter.sendError(recordCountTO.firstError())
                    }
                }
            }
        }
        val request =
            salesforceRequestFactory.getCases(agentCode, showAllCases())
        // The trailing lambda takes the failure message from the request layer and passes it to
        // the dashboard error coroutine.
        httpManager.makeRequestWToken(
            request,
            responseObject,
            "AgencyMobility-amsSalesforce",
            "demo/case/recordCounts.json"
        ) { errorMessage ->
            viewModelScope.launch {
                CaseFetchErrorCoroutine(errorMessage).sendError()
            }
        }
    }

    /**
     * Paginate true asks for the next page of the same category. False starts the category over,
     * logs a screen view and clears the shown list.
     */
    override fun getViewMoreData(typeOfData: String, paginate: Boolean) {
        if (paginate) {
            // If pageCount is null it stays null, and the offset below is then null as well.
            pageCount.value = pageCount.value?.plus(1)
        } else {
            resetViewMore()
            // The screen id depends on both the category and currentFilter. For example,
            // POLICY_CHANGE with "Closed" tracks 1148, and with the empty dashboard filter it
            // tracks 1124. Unknown categories track nothing.
            when (OpportunityFilter.fromName(typeOfData)) {
                OpportunityFilter.BILLING_PAYMENT -> analyticsTracker.trackScreenViewWithOfficeFlag(
                    when (currentFilter) {
                        "Open This Week" -> 1130
                        "Closed" -> 1142
                        else -> 1118
                    },
                    showAllCases()
                )
                OpportunityFilter.OTHER -> analyticsTracker.trackScreenViewWithOfficeFlag(
                    when (currentFilter) {
                        "Open This Week" -> 1134
                        "Closed" -> 1146
                        else -> 1122
                    },
                    showAllCases()
                )
                OpportunityFilter.POLICY_CHANGE -> analyticsTracker.trackScreenViewWithOfficeFlag(
                    when (currentFilter) {
                        "Open This Week" -> 1136
                        "Closed" -> 1148
                        else -> 1124
                    },
                    showAllCases()
                )
                OpportunityFilter.ACCOUNT_CHANGE -> analyticsTracker.trackScreenViewWithOfficeFlag(
                    when (currentFilter) {
                        "Open This Week" -> 1128
                        "Closed" -> 1140
                        else -> 1116
                    },
                    showAllCases()
                )
                OpportunityFilter.RETENTION -> analyticsTracker.trackScreenViewWithOfficeFlag(
                    when (currentFilter) {
                        "Open This Week" -> 1138
                        "Closed" -> 1150
                        else -> 1126
                    },
                    showAllCases()
                )
                else -> {}
            }
            viewMoreList.value = emptyList()
        }

        // The response handler reads selectedFilter when the reply arrives, not when the request
        // is sent. A later call made before the reply changes which payload list is read.
        selectedFilter = OpportunityFilter.fromName(typeOfData)
        if (!paginate) {
            uiStateFlow.value = uiState.copy(
                isViewMoreActive = true
            )
            finishLoadingMore()
        } else {
            startLoadingMore()
        }

        // The category label is lowercased and its spaces and slashes removed, so
        // "Billing/Payment" becomes "billingpayment". Pages hold 20 items, so page 2 asks for
        // offset 40. status reuses the searchTerm from the last getList.
        val request = salesforceRequestFactory.getListOfCases(
            id = agentCode,
            active = showAllCases(),
            status = searchTerm,
            type = typeOfData.lowercase().replace(" ", "").replace("/", ""),
            limitSize = 20,
            offset = pageCount.value?.times(20)
        )

        val responseClass = object : IntuneHttpResponseListener() {
            override fun onAuthenticationRequired(response: HttpResponse) {
                viewModelScope.launch {
                    ErrorEvents.errorEmitter.sendError(DaslResponseBody.AUTH_NEEDED)
                }
            }

            override fun onHttpError(response: HttpResponse) {
                if (!(response.status() == 302 && retryTokenCall)) {
                    viewModelScope.launch {
                        ErrorEvents.errorEmitter.sendError(DaslResponseBody.NETWORK_ERROR)
                    }
                }
                super.onHttpError(response)
            }

            override fun onHttpResponse(response: HttpResponse) {
                val casesListTO = response.require<CasesTO>()
                val payload = casesListTO.payload
                if (payload != null) {
                    // A null selectedFilter, or one not listed, reads the not-specified list. A
                    // null list, or one with no rows, becomes null.
                    val caseItems = when (selectedFilter) {
                        OpportunityFilter.ACCOUNT_CHANGE -> payload.accountChangeCases
                        OpportunityFilter.BILLING_PAYMENT -> payload.billingPaymentCases
                        OpportunityFilter.OTHER -> payload.otherCases
                        OpportunityFilter.POLICY_CHANGE -> payload.policyChangeCases
                        OpportunityFilter.RETENTION -> payload.retentionCases
                        else -> payload.notSpecifiedCases
                    }?.let { caseList ->
                        buildCaseRows(caseList).takeIf { it.isNotEmpty() }
                    }

                    // Rows are appended to what is already shown. A null or empty result calls
                    // noMoreItems instead, which stops further paging.
                    caseItems?.let {
                        appendViewMore(it)
                    } ?: noMoreItems()

                    // The first page and later pages end their own loading states.
                    if (!paginate) finishViewMoreLoad() else finishLoadingMore()
                } else {
                    viewModelScope.launch {
                        ErrorEvents.errorEmitter.sendError(casesListTO.firstError())
                    }
                }
            }
        }

        // Unlike the other two requests, this one passes no demo path, and its failure message is
        // dropped.
        httpManager.makeRequestWToken(
            request,
            responseClass,
            "AgencyMobility-amsSalesforce"
        ) { errorMessage ->
            viewModelScope.launch {
                CaseViewMoreErrorCoroutine().sendError()
            }
        }
    }

    /**
     * Opens list mode for a status filter and fetches up to five cases per category.
     */
    override fun getList(filter: String) {
        showList()
        currentFilter = filter
        updateAgentCarousal()
        // The first word of the filter, lowercased, becomes the status. "Open This Week" gives
        // "open", "New This Week" gives "new", and "Closed" gives "closed". An empty filter gives
        // "", which falls into the else branches below (id 1114, closed.json).
        searchTerm = currentFilter.split(" ")[0].lowercase()

        val navigationTab = when (searchTerm) {
            "new" -> 1112
            "open" -> 1113
            else -> 1114
        }
        analyticsTracker.trackScreenViewWithOfficeFlag(navigationTab, showAllCases())

        val responseClass = object : IntuneHttpResponseListener() {
            override fun onAuthenticationRequired(response: HttpResponse) {
                viewModelScope.launch {
                    ErrorEvents.errorEmitter.sendError(DaslResponseBody.AUTH_NEEDED)
                }
            }

            override fun onHttpError(response: HttpResponse) {
                if (!(response.status() == 302 && retryTokenCall)) {
                    viewModelScope.launch {
                        ErrorEvents.errorEmitter.sendError(DaslResponseBody.NETWORK_ERROR)
                    }
                }
                super.onHttpError(response)
            }

            override fun onHttpResponse(response: HttpResponse) {
                val casesListTO = response.require<CasesTO>()
                val payload = casesListTO.payload
                if (payload != null) {
                    // Called before buildCaseRows, which uses buildName and formatDate from the
                    // same NameFormatter.
                    NameFormatter.initialize(sharedPrefs)
                    // Always publishes six sections in this fixed order, even when they are empty.
                    // A missing total becomes 0 and a missing list becomes an empty section, so
                    // the headers stay stable.
                    this@BriteRaViewModel.sections.value = arrayListOf(
                        TaskSection(
                            "ACCOUNT CHANGE",
                            payload.accountChangeCasesTotal ?: 0,
                            buildCaseRows(payload.accountChangeCases ?: listOf())
                        ),
                        TaskSection(
                            "BILLING/PAYMENT",
                            payload.billingPaymentCasesTotal ?: 0,
                            buildCaseRows(payload.billingPaymentCases ?: listOf())
                        ),
                        TaskSection(
                            "OTHER",
                            payload.otherCasesTotal ?: 0,
                            buildCaseRows(payload.otherCases ?: listOf())
                        ),
                        TaskSection(
                            "POLICY CHANGE",
                            payload.policyChangeCasesTotal ?: 0,
                            buildCaseRows(payload.policyChangeCases ?: listOf())
                        ),
                        TaskSection(
                            "RETENTION",
                            payload.retentionCasesTotal ?: 0,
                            buildCaseRows(payload.retentionCases ?: listOf())
                        ),
                        TaskSection(
                            "NOT SPECIFIED",
                            payload.notSpecifiedCasesTotal ?: 0,
                            buildCaseRows(payload.notSpecifiedCases ?: listOf())
                        )
                    )
                    finishListLoad()
                } else {
                    viewModelScope.launch {
                        ErrorEvents.errorEmitter.sendError(casesListTO.firstError())
                    }
                }
            }
        }

        // A null type asks for every category at once. The limit of 5 and the null offset make
        // this a preview, not a paged list.
        val caseRequest = salesforceRequestFactory.getListOfCases(
            id = agentCode,
            active = showAllCases(),
            status = searchTerm,
            type = null,
            limitSize = 5,
            offset = null
        )
        // The fourth argument picks a demo file by the same status word used in the request.
        httpManager.makeRequestWToken(
            caseRequest, responseClass, "AgencyMobility-amsSalesforce", when (searchTerm) {
                "new" -> "demo/case/new.json"
                "open" -> "demo/case/open.json"
                else -> "demo/case/closed.json"
            }
        ) { errorMessage ->
            viewModelScope.launch {
                CaseListErrorCoroutine(errorMessage).sendError()
            }
        }
    }

    /**
     * Logs a screen view for a tapped section header. The id is chosen by currentFilter and the
     * header text. Headers not listed, such as "RETENTION" or "NOT SPECIFIED", use the last id of
     * each group. For example, "Closed" with "OTHER" tracks 1145.
     */
    override fun selectHeader(header: String) {
        analyticsTracker.trackScreenViewById(
            when (currentFilter) {
                "Open This Week" -> {
                    when (header) {
                        "BILLING/PAYMENT" -> 1129
                        "OTHER" -> 1133
                        "POLICY CHANGE" -> 1135
                        "ACCOUNT CHANGE" -> 1127
                        else -> 1137
                    }
                }
                "Closed" -> {
                    when (header) {
                        "BILLING/PAYMENT" -> 1141
                        "OTHER" -> 1145
                        "POLICY CHANGE" -> 1147
                        "ACCOUNT CHANGE" -> 1139
                        else -> 1149
                    }
                }
                else -> {
                    when (header) {
                        "BILLING/PAYMENT" -> 1117
                        "OTHER" -> 1121
                        "POLICY CHANGE" -> 1123
                        "ACCOUNT CHANGE" -> 1115
                        else -> 1125
                    }
                }
            }, null
        )
    }

    companion object {
        /**
         * Maps each case to a display row. Missing subject, date, account name or status shows
         * "Not applicable", and missing id or priority shows an empty string. The name fallback
         * also passes through buildName. An empty input gives an empty ArrayList, which the
         * view-more handler treats as no more items.
         */
        fun buildCaseRows(
            cases: List<Cases>
        ) = cases.map {
            TaskItem(
                description = it.subject ?: "Not applicable",
                dueDate = it.createdDate.formatDate() ?: "Not applicable",
                name = (it.account?.name ?: "Not applicable").buildName(),
                status = it.status ?: "Not applicable",
                caseNumber = it.id ?: "",
                label = it.priority ?: ""
            )
        }.toCollection(ArrayList())
    }
}
