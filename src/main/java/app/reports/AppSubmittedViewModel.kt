/*
 * Builds the applications-submitted report screen state. Creating the view model starts a network
 * request, and its listener stores the report payload and calls updateReportState. A coroutine
 * collects cached team members and runs the same update once a report is present.
 * updateReportState turns the payload into summary figures, scaled line-of-business bars and team
 * member rows, picking month-to-date or year-to-date figures by isMonthToDate. Results go into
 * uiStateFlow through compare-and-set retry loops, and the team member rows are rebuilt whenever
 * either input arrives.
 */
package app.reports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenViewTracker
import app.barchart.ui.BarGraphDataItem
import app.events.FeedbackRepository
import app.events.TeamMembersRepository
import app.reports2.TeamMemberReportItem
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.TeamMembersTO
import com.quarebex.elbevex.network.amssalesforce.ecrm.AppsSubmittedTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.LobComparator
import com.quarebex.elbevex.utils.MemberListBuilder
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.max

class AppSubmittedViewModel(
    internal val sessionStore: ScreenViewTracker,
    factory: SalesforceHttpRequestFactory,
    manager: IntuneVolleyHttpManager,
    internal val fetcher: FeedbackRepository,
    private val repository: TeamMembersRepository,
    internal val coroutineScope: CoroutineScope,
) : ViewModel() {

    /**
     * Requires appsReportPayload to be set, otherwise the lateinit read throws, so callers check
     * hasReport or assign it first. Each of the three loops reads the current state, builds its
     * part and retries if compareAndSet fails because another writer changed the value in between,
     * so no concurrent update is lost.
     */
    fun updateReportState() {
        val summary = appsReportPayload.officeSummary
        val isMonthToDate = this.isMonthToDate
        val cal = Calendar.getInstance()
        // daysLeft counts the days after today: on the 12th of a 30-day month it is 30 - 12 = 18,
        // and on the last day it is 0.
        val lastDayNumber = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        val todayDayNumber = cal.get(Calendar.DAY_OF_MONTH)
        do {
            val state = uiStateFlow.value
            val submitted = if(isMonthToDate) summary?.submittedMTD ?: 0 else summary?.submittedYTD ?: 0
            // Math.rint rounds halves to the even neighbour, so 2.5 becomes 2 and 3.5 becomes 4; a
            // missing summary gives 0.
            val avgDays = Math.rint(if(isMonthToDate) summary?.avgMTD ?: 0.0 else summary?.avgYTD ?: 0.0).toInt()
        } while (!uiStateFlow.compareAndSet(
                state,
                state.copy(
                    submitted = submitted,
                    avgDays = avgDays,
                    daysLeft = if(this.isMonthToDate) lastDayNumber - todayDayNumber else null
                )
            )
        )
        do {
            // Reset on every retry so the scan for the largest value starts fresh.
            var maxValue = 0
            val state = uiStateFlow.value
            appsReportPayload.appsByLOB?.forEach {
                maxValue = max(it.getCorrectDataBasedOnFilter(this.isMonthToDate) ?: 0, maxValue)
            }
            // When appsByLOB is null this list is null too, which clears listOfLobBars in the
            // state.
            val listOfLobBars = appsReportPayload.appsByLOB?.sortedWith(LobComparator())?.map {
                val individualDay = it.getCorrectDataBasedOnFilter(this.isMonthToDate) ?: 0
                // Bars are scaled against the largest value: figures 4, 10 and 0 give 0.4, 1.0 and
                // 0.0. When every figure is 0 or missing, maxValue stays 0 and all bars become 0
                // instead of dividing by zero.
                val normalizedData = if (maxValue == 0) 0f else individualDay.toFloat() / maxValue
                BarGraphDataItem(
                    normalizedData,
                    individualDay.toString(),
                    NameFormatter.formatLob(it.lob ?: "Not applicable")
                )
            }
        } while (!uiStateFlow.compareAndSet(
                state,
                state.copy(listOfLobBars = listOfLobBars)
            )
        )
        do {
            val state = uiStateFlow.value
            // teamMembersPayload may still be null here if the report arrived before the team
            // members.
            val listOfTeamMembers = MemberListBuilder.buildItems(appsReportPayload.appsByATM, this.isMonthToDate, teamMembersPayload)
        } while (!uiStateFlow.compareAndSet(
                state,
                state.copy(listOfTeamMembers = listOfTeamMembers)
            )
        )
    }

    /**
     * Plain field: changing it does not refresh the state until updateReportState runs again.
     */
    var isMonthToDate = true

    data class AppsReportUiState(
        val submitted: Int = 0,
        val avgDays: Int = 0,
        val daysLeft: Int? = null, // if other than month to date, will be null
        val listOfTeamMembers: List<TeamMemberReportItem>? = null,
        val listOfLobBars: List<BarGraphDataItem>? = null,
        val tabTitles: List<String> = listOf("This month", "Year to Date"),
        val currentTabIndex: Int = 0
    )

    /**
     * In this class it is written only through the compare-and-set loops of updateReportState.
     */
    val uiStateFlow = MutableStateFlow(AppsReportUiState())

    /**
     * Set by the team members collector; null until the repository delivers a value.
     */
    var teamMembersPayload: TeamMembersTO.PayloadTO? = null

    init {
        // The request starts as soon as the view model is built, and the listener gets this
        // instance so it can fill appsReportPayload.
        manager.makeRequestWToken(
            factory.getAppsSubmittedData(),
            AppsReportResponseListener(this),
            "AgencyMobility-amsSalesforce",
            "demo/ecrm/applicationsSubmitted.json",
            onTokenRenewalError = { error ->
                coroutineScope.launch {
                    // A failed token renewal is reported as a DaslError, using the INTUNE_ERROR
                    // message when no error text is given.
                    DaslErrorViewModel.errorSender.sendError(
                        DaslResponseBody.DaslError(
                            9,
                            true,
                            error ?: DaslResponseBody.INTUNE_ERROR.errorMessage
                        )
                    )
                }
            }
        )
        viewModelScope.launch {
            repository.cachedTeamMembers.collect {
                // A null cache triggers a refresh, but null is still stored, and the refreshed
                // value arrives through this same collector.
                if(it == null) {
                    repository.refreshTeamMembers()
                }
                teamMembersPayload = it
                // Skips the update until the report has arrived, because updateReportState needs
                // appsReportPayload.
                if (hasReport()) {
                    updateReportState()
                }
            }
        }
    }

    /**
     * Assigned by AppsReportResponseListener on a response with a payload; reading it earlier
     * throws.
     */
    lateinit var appsReportPayload: AppsSubmittedTO.PayloadTO

    internal fun hasReport() = ::appsReportPayload.isInitialized

}
