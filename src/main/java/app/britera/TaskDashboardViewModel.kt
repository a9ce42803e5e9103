/*
 * Drives a task dashboard with three views: a pie chart of task counts per status, a list of sales
 * and service tasks for one status filter, and a paged view-more list of one task type. Each
 * loader records an analytics screen code, builds an IntuneHttpResponseListener and sends a
 * Salesforce request through volleyManager. Successful payloads are written into state held by
 * DashboardViewModelBase. Null payloads, HTTP errors and auth failures are pushed onto
 * DaslErrorViewModel.errorChannel. getList stores currentFilter, which the title, view-more,
 * carousel and header code then read, and getViewMoreData stores contentMode, which picks the task
 * type, the title and the analytics codes.
 */
package app.britera

import androidx.lifecycle.viewModelScope
import app.events.TeamMembersRepository
import app.analytics.ScreenViewTracker
import app.salesforce.ui.TaskItem
import app.salesforce.ui.TaskSection
import app.barchart.ui.PieChartData
import app.viewmodel.DaslErrorViewModel
import http.HttpResponse
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.RecordCountTO
import com.quarebex.elbevex.network.amssalesforce.SalesTasks
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.tasks.ServiceSalesTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * coroutineScope is used only to send errors to the error channel, while the state changes in
 * getList and updateAgentCarousal are launched on viewModelScope.
 */
class TaskDashboardViewModel(
    private val salesforceFactory: SalesforceHttpRequestFactory,
    private val taskAnalytics: ScreenViewTracker,
    private val volleyManager: IntuneVolleyHttpManager,
    teamMembersRepository: TeamMembersRepository,
    private val coroutineScope: CoroutineScope,

) : DashboardViewModelBase(teamMembersRepository) {

    /** Which of a status's two task lists the full list shows. */
    enum class ContentMode {
        SALES,
        SERVICE;

        companion object {
            /**
             * Matches an enum name ignoring case, so "service" and "Service" both give SERVICE,
             * and any other text gives null.
             */
            fun fromString(value: String): ContentMode? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
        }
    }

    /**
     * Set only by getViewMoreData from its typeOfData and null until then; a null mode is treated
     * like SALES when picking the payload list and the analytics codes.
     */
    private var contentMode: ContentMode? = null


    /**
     * With currentFilter "Overdue" the list reads "Tasks Overdue", and with contentMode SERVICE
     * the view-more screen reads "SERVICE Tasks", because the enum name is interpolated as it
     * stands.
     */
    override fun getTitle(): String {
        return when (uiState.contentMode) {
            DashboardContentMode.DASHBOARD -> "Tasks"
            DashboardContentMode.LIST -> {
                "Tasks $currentFilter"
            }
            DashboardContentMode.VIEW_MORE -> "$contentMode Tasks"
        }
    }

    /**
     * Loads the record counts per status and turns them into pie slices plus a total, then
     * finishes the dashboard load.
     */
    override fun getDashboardDataFromBackend() {
        showLoading()
        val isAgent = showAllCases()
        // Screen code 1030 goes out with the flag from showAllCases, and the same flag is passed
        // to getTasks below.
        taskAnalytics.trackScreenViewWithOfficeFlag(1030, isAgent)
        val listener = object : IntuneHttpResponseListener() {
            override fun onAuthenticationRequired(response: HttpResponse) {
                coroutineScope.launch {
                    DaslErrorViewModel.errorChannel.sendError(DaslResponseBody.AUTH_NEEDED)
                }
            }

            override fun onHttpError(response: HttpResponse) {
                // A 302 while retryTokenCall is set is not reported here, while any other status,
                // or a 302 without a pending token retry, is sent as NETWORK_ERROR; the base
                // handler runs in every case.
                if (response.status() != 302 || !retryTokenCall) {
                    coroutineScope.launch {
                        DaslErrorViewModel.errorChannel.sendError(DaslResponseBody.NETWORK_ERROR)
                    }
                }
                super.onHttpError(response)
            }

            override fun onHttpResponse(response: HttpResponse) {
                // The cast assumes the body was parsed as RecordCountTO, and any other body type
                // throws ClassCastException here.
                val taskResponse = (response.body() as RecordCountTO)
                val payload = taskResponse.payload
                if (payload != null) {
                    // Published before the loop below rewrites statuses, so the same record
                    // objects seen through recordCounts end up carrying the normalized names.
                    recordCounts.value = payload
                    val recordList = payload.records
                    // Slots: 0 upcoming, 1 due today, 2 overdue, 3 completed today
                    val finalTaskList = ArrayList<PieChartData>(4).apply {
                        // Placeholders hold value 0f and are removed after the loop, so a status
                        // absent from the response yields no slice.
                        repeat(4) {
                            add(PieChartData(0f, 0, "", ""))
                        }
                    }
                    (recordList ?: emptyList()).forEach {
                        // Each status writes a fixed slot, and a second record with the same
                        // status overwrites the first; the label shows only above 5, so 12 gives
                        // "12%" and 4 gives an empty label, while a null percentage becomes 0f.
                        when (it.status) {
                            "Upcoming" -> {
                                it.run {
                                    finalTaskList[0] =
                                        PieChartData(
                                            percentage?.toFloat() ?: 0f,
                                            R.color.pie_dark_blue,
                                            "Upcoming",
                                            if ((percentage ?: 0) > 5) "$percentage%" else ""
                                        )
                                }
                            }

                            "Due Today", "DueToday" -> {
                                it.run {
                                    finalTaskList[1] =
                                        PieChartData(
                                            percentage?.toFloat() ?: 0f,
                                            R.color.pie_dark_green,
                                            "Due Today",
                                            if ((percentage ?: 0) > 5) "$percentage%" else ""
                                        )
                                    // Rewrites the "DueToday" spelling on the record itself so
                                    // recordCounts shows one spelling for this status.
                                    status = "Due Today"

                                }
                            }

                            "Overdue" -> {
                                it.run {
                                    finalTaskList[2] =
                                        PieChartData(
                                            percentage?.toFloat() ?: 0f,
                                            R.color.background_gold,
                                            "Overdue",
                                            if ((percentage ?: 0) > 5) "$percentage%" else ""
                                        )
                                }
                            }

                            else -> {
                                // Any status not matched above lands in slot 3 and is renamed
                                // "Completed Today", so unexpected statuses are counted as
                                // completed.
                                it.run {
                                    finalTaskList[3] =
                                        PieChartData(
                                            percentage?.toFloat() ?: 0f,
                                            R.color.pie_grey,
                                            "Completed Today",
                                            if ((percentage ?: 0) > 5) "$percentage%" else ""
                                        )
                                    status = "Completed Today"

                                }
                            }
                        }
                    }
                    // A null total becomes 0.
                    totalNumber.value = payload.totalNumber ?: 0
                    // Sorting comes after the status rewrites, so it sees the normalized names.
                    recordCounts.value?.sort(false)
                    // Drops the placeholders and any status whose percentage was zero or null, so
                    // the chart holds at most four slices.
                    finalTaskList.removeIf { it.value == 0f }
                    pieChartData.value = finalTaskList
                    // Reached only with a non-null payload; the else branch sends firstError()
                    // instead.
                    finishDashboardLoad()
                } else {
                    coroutineScope.launch {
                        DaslErrorViewModel.errorChannel.sendError(taskResponse.firstError())
                    }
                }
            }
        }
        val url = agentCode
        val isZero = showAllCases()
        // Besides the listener, the call takes a service name, a JSON path under demo/task and a
        // failure lambda that reports NETWORK_ERROR.
        volleyManager.makeRequestWToken(
            salesforceFactory.getTasks(
                url,
                isZero
            ),
            listener,
            "AgencyMobility-amsSalesforce",
            "demo/task/recordCounts.json"
        ) { response ->
            coroutineScope.launch {
                DaslErrorViewModel.errorChannel.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
    }

    /**
     * Loads both the sales and the service tasks for one status filter as two sections.
     */
    override fun getList(filterType: String) {
        viewModelScope.launch {
            showList()
        }
        showList()
        // Stored before anything reads it, since the analytics code, the query values below and
        // later view-more calls all depend on this filter.
        currentFilter = filterType
        // Matched ignoring case, so "Completed Today" and any unknown filter fall to 1034.
        val filterAnalyticsValue = when (filterType.lowercase()) {
            "due today" -> {
                1031
            }

            "overdue" -> {
                1032
            }

            "upcoming" -> {
                1033
            }

            else -> {
                1034
            }
        }
        val isZero = showAllCases()
        taskAnalytics.trackScreenViewWithOfficeFlag(filterAnalyticsValue, isZero)

        val listener = object : IntuneHttpResponseListener() {
            override fun onAuthenticationRequired(response: HttpResponse) {
                coroutineScope.launch {
                    DaslErrorViewModel.errorChannel.sendError(DaslResponseBody.AUTH_NEEDED)
                }
            }

            override fun onHttpError(response: HttpResponse) {
                if (response.status() != 302 || !retryTokenCall) {
                    coroutineScope.launch {
                        DaslErrorViewModel.errorChannel.sendError(DaslResponseBody.NETWORK_ERROR)
                    }
                }
                super.onHttpError(response)
            }

            override fun onHttpResponse(response: HttpResponse) {
                // The cast assumes a ServiceSalesTO body.
                val pResponse = (response.body() as ServiceSalesTO)
                val payload = pResponse.payload
                if (payload != null) {
                    val sections = ArrayList<TaskSection>()

                    val salesTasksTotal = payload.salesTasksTotal ?: 0
                    val salesTasksList = payload.salesTasks
                    val saleTaskList = buildTaskItems(salesTasksList ?: emptyList())
                    // SALES is always added before SERVICE; each count comes from the payload
                    // total, not from the number of items built, and a null total becomes 0.
                    sections.add(
                        TaskSection(
                            title = "SALES",
                            count = salesTasksTotal,
                            items = saleTaskList
                        )
                    )

                    val serviceTotal = payload.serviceTasksTotal ?: 0
                    val servicetList = payload.serviceTasks
                    val taskList = buildTaskItems(servicetList ?: emptyList())

                    sections.add(
                        TaskSection(
                            title = "SERVICE",
                            count = serviceTotal,
                            items = taskList
                        )
                    )

                    // The qualifier is needed because the local sections list shadows the
                    // property.
                    this@TaskDashboardViewModel.sections.value = sections
                    finishListLoad()
                } else {
                    coroutineScope.launch {
                        DaslErrorViewModel.errorChannel.sendError(pResponse.firstError())

                    }
                }
            }
        }
        val params = agentCode
        val caseZero = showAllCases()
        // "Due Today" and "Completed Today" both ask for "today", and other filters are
        // lowercased, e.g. "Overdue" gives "overdue".
        val statusTime =
            if (currentFilter == "Due Today" || currentFilter == "Completed Today") "today" else currentFilter.lowercase(
                Locale.US
            )
        // Only "Completed Today" requests closed tasks, and every other filter requests open ones.
        val status = if (currentFilter == "Completed Today") "closed" else "open"

        val request =
            salesforceFactory.getListOfServiceSalesTasks(params, caseZero, statusTime, status)
        // Matched exactly and with case, unlike the analytics mapping above, so "overdue" in
        // lowercase gets 1032 but upcoming.json.
        val path = when (filterType) {
            "Due Today" -> {
                "demo/task/today.json"
            }

            "Overdue" -> {
                "demo/task/overdue.json"
            }

            "Upcoming" -> {
                "demo/task/upcoming.json"
            }

            "Completed Today" -> {
                "demo/task/completedToday.json"
            }

            else -> {
                "demo/task/upcoming.json"
            }
        }
        volleyManager.makeRequestWToken(request,
            listener,
            "AgencyMobility-amsSalesforce",
            path
        ) { response ->
            coroutineScope.launch {
                DaslErrorViewModel.errorChannel.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
    }

    /**
     * Loads one page of 20 tasks of a single type for currentFilter, either as a fresh first load
     * or, when scrolledToBottom, as the next page appended to the list.
     */
    override fun getViewMoreData(typeOfData: String, scrolledToBottom: Boolean) {
        val count = pageCount
        if (scrolledToBottom) {
            // Advances to the next page; a null page count stays null.
            count.value = count.value?.plus(1)
        } else {
            // Analytics runs only on a fresh open, and contentMode here still holds the previous
            // call's value because typeOfData is applied below.
            val progressFilterType = when (currentFilter.lowercase()) {
                "due today" -> {
                    if (contentMode == ContentMode.SERVICE){
                        1169
                    }else{
                        1167
                    }
                }

                "overdue" -> {
                    if (contentMode == ContentMode.SERVICE){
                        1173
                    }else{
                        1171
                    }
                }

                "upcoming" -> {
                    if (contentMode == ContentMode.SERVICE){
                        1177
                    }else{
                        1175
                    }
                }

                else -> {
                    if (contentMode == ContentMode.SERVICE){
                        1181
                    }else{
                        1179
                    }
                }
            }
            val isZero = showAllCases()
            taskAnalytics.trackScreenViewWithOfficeFlag(progressFilterType, isZero)
            // Clears old items before the first page arrives.
            viewMoreList.value = emptyList()
        }

        contentMode = ContentMode.fromString(typeOfData)

        // A fresh open re-enables paging and resets the view-more state, while scrolling shows the
        // load-more state instead.
        if (!scrolledToBottom) {
            uiStateFlow.value = uiState.copy(canLoadMore = true)
            resetViewMore()
        }else{
            startLoadingMore()
        }

        val params = agentCode
        val isZero = showAllCases()
        // SERVICE gives "service" and SALES gives "sales".
        val dataType = contentMode?.name?.lowercase(Locale.US) ?: ""
        // Offset is page count times the page size of 20, e.g. page 3 gives 60; a null page count
        // leaves the offset null, and the 20 here must match the limit passed to getViewMoreTasks.
        val offset = (count.value?.times(20))
        // Here status carries the time window ("today" or the lowercased filter) and statusTime
        // carries "open" or "closed", the reverse of getList's naming; the values are the same.
        val status = if (currentFilter == "Due Today" || currentFilter == "Completed Today") "today" else currentFilter.lowercase(
            Locale.US
        )
        val statusTime = if (currentFilter == "Completed Today") "closed" else "open"
        val request = salesforceFactory.getViewMoreTasks(params, isZero, status, 20, dataType, offset, statusTime)
        val listener = object : IntuneHttpResponseListener() {
            override fun onAuthenticationRequired(response: HttpResponse) {
                coroutineScope.launch {
                    DaslErrorViewModel.errorChannel.sendError(DaslResponseBody.AUTH_NEEDED)
                }
            }

            override fun onHttpError(response: HttpResponse) {
                if (response.status() != 302  || !retryTokenCall) {
                    coroutineScope.launch {
                        DaslErrorViewModel.errorChannel.sendError(DaslResponseBody.NETWORK_ERROR)
                    }
                }
                super.onHttpError(response)
            }

            override fun onHttpResponse(response: HttpResponse) {
                val pResponse = (response.body() as ServiceSalesTO)
                val payload = pResponse.payload
                if (payload != null) {
                    // The success path records the screen code again, using the same table as the
                    // fresh-open branch.
                    val filterAnalyticsValue = when (currentFilter.lowercase()) {
                        "due today" -> {
                            if (contentMode == ContentMode.SERVICE){
                                1169
                            }else{
                                1167
                            }
                        }

                        "overdue" -> {
                            if (contentMode == ContentMode.SERVICE){
                                1173
                            }else{
                                1171
                            }
                        }

                        "upcoming" -> {
                            if (contentMode == ContentMode.SERVICE){
                                1177
                            }else{
                                1175
                            }
                        }

                        else -> {
                            if (contentMode == ContentMode.SERVICE){
                                1181
                            }else{
                                1179
                            }
                        }
                    }
                    val isZero = showAllCases()
                    taskAnalytics.trackScreenViewWithOfficeFlag(filterAnalyticsValue, isZero)

                    // Only SERVICE reads serviceTasks, and SALES or a null mode reads salesTasks.
                    val typeOfList = when (contentMode) {
                        ContentMode.SERVICE -> {
                            payload.serviceTasks
                        }

                        else -> {
                            payload.salesTasks
                        }
                    }

                    val list = buildTaskItems(typeOfList ?: emptyList())

                    // An empty page sets canLoadMore false, the only place in this class that does
                    // so, which ends paging; a non-empty page is appended to earlier ones.
                    if (list.isEmpty()) {
                        uiStateFlow.value = uiState.copy(canLoadMore = false)
                    } else {
                        appendViewMore(list)
                    }
                    // Ends whichever loading state was started before the request.
                    if (!scrolledToBottom) {
                        finishViewMoreLoad()
                    }else{
                        finishLoadingMore()
                    }
                } else {
                    coroutineScope.launch {
                        DaslErrorViewModel.errorChannel.sendError(pResponse.firstError())
                    }
                }
            }

        }
        // Unlike the other two loaders, no demo JSON path is given here.
        volleyManager.makeRequestWToken(
            request,
            listener,
            "AgencyMobility-amsSalesforce"
        ) { response ->
            coroutineScope.launch {
                DaslErrorViewModel.errorChannel.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }

    }

    /**
     * Hides the agent carousel only when the filter is exactly "New This Week".
     */
    override fun updateAgentCarousal() {
        viewModelScope.launch {
            uiStateFlow.value = uiState.copy(
                showAgentCarousel = currentFilter != "New This Week"
            )
        }
    }

    /**
     * Reloads whatever the current view mode shows.
     */
    override fun onTabSelected(position: Int) {
        super.onTabSelected(position)
        selectedTab = position // Updating Tab index
        when (uiState.contentMode) {
            DashboardContentMode.DASHBOARD -> getDashboardDataFromBackend()
            DashboardContentMode.LIST -> getList(currentFilter)

            // The mode's name lets fromString restore the same mode, and passing false takes the
            // fresh-open path, so paging restarts and analytics is recorded again.
            DashboardContentMode.VIEW_MORE -> getViewMoreData(contentMode?.name.orEmpty(), false)
        }
    }

    /**
     * The header is compared exactly with "SERVICE" and anything else gets the sales code; the
     * filter is matched ignoring case, with unknown filters falling to else.
     */
    override fun selectHeader(header: String) {
        val analyticsCode = when (currentFilter.lowercase()) {
            "due today" -> {
                if (header == "SERVICE"){
                    1168
                }else{
                    1166
                }
            }

            "overdue" -> {
                if (header == "SERVICE"){
                    1172
                }else{
                    1170
                }
            }

            "upcoming" -> {
                if (header == "SERVICE"){
                    1176
                }else{
                    1174
                }
            }

            else -> {
                if (header == "SERVICE"){
                    1180
                }else{
                    1178
                }
            }
        }
        taskAnalytics.trackScreenViewById(analyticsCode, null)
    }

    companion object {
        /**
         * Maps each task to a TaskItem in input order, so an empty input gives an empty list.
         */
        fun buildTaskItems(taskList: List<SalesTasks>): ArrayList<TaskItem> {
            val saleTaskList = ArrayList<TaskItem>(taskList.size).apply {
                taskList.let {
                    it.forEach { salesTasks ->
                        val name =
                            NameFormatter.formatName(salesTasks.who?.name ?: "Not applicable")

                        val subject = salesTasks.subject ?: "Not applicable"

                        val status = salesTasks.status ?: "Not applicable"

                        // A null from formatDate shows as "Not applicable".
                        val dateTime = (NameFormatter.formatDate(
                            salesTasks.activityDate
                        )) ?: "Not applicable"
                        // The id and priority default to empty text rather than to "Not
                        // applicable".
                        val tagTitle = salesTasks.id ?: ""
                        val priority = salesTasks.priority ?: ""
                        val taskItem = TaskItem(
                            description = subject,
                            dueDate = dateTime,
                            name = name,
                            status = status,
                            caseNumber = tagTitle,
                            label = priority,
                        )
                        add(taskItem)

                    }
                }

            }
            return saleTaskList
        }
    }
}
