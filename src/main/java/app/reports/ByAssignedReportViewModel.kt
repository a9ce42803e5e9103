/*
 * Loads the opportunities-by-assigned report once, when the view model is built, and exposes
 * everything the screen shows through one state flow. The init block turns loading on and sends a
 * token request. OpportunitiesResponseListener handles the reply: it stores the payload in
 * stagePayloadTO and calls updateSummary and updateLobItems, which copy month-to-date or
 * year-to-date counts into uiState. The error callback instead turns loading off and posts a
 * shared error. teamMembersPayload is state that other code writes and the listener reads.
 */
package app.reports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenViewTracker
import app.events.FeedbackRepository
import app.events.TeamMembersRepository
import app.reports2.TeamMemberReportItem
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.TeamMembersTO
import com.quarebex.elbevex.network.amssalesforce.ecrm.OpportunitiesByAssignedTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.round

class ByAssignedReportViewModel(
    internal val teamMemberSource: ScreenViewTracker,
    private val requestFactory: SalesforceHttpRequestFactory,
    private val httpManager: IntuneVolleyHttpManager,
    internal val analyticsService: FeedbackRepository,
    internal val teamMembersRepository: TeamMembersRepository,
    internal val coroutineScope: CoroutineScope,
): ViewModel() {

    /**
     * A null list means no response has filled it yet. After any successful payload,
     * listOfLobItems is at least an empty list. selectedTab indexes tabTitles, so the default 0 is
     * "This month".
     */
    data class ByAssignedUiState(
        val loading: Boolean = false,
        val numberWon: Int = 0,
        val numberCreated: Int = 0,
        val percentOfTotal: Float = 0f,
        val listOfTeamMembers: List<TeamMemberReportItem>? = null,
        val listOfLobItems: List<ByAssignedLobItem>? = null,
        val tabTitles: List<String> = listOf("This month", "Year to date"),
        val selectedTab: Int = 0,
    )

    data class ByAssignedLobItem(
        val name: String,
        val created: Int,
        val won: Int,
        // Share of created opportunities that were won, rounded to two decimals
        val percent: Float = if (created != 0) {
            (round((won.toFloat() / created) * 100f) / 100f)
        } else {
            // Zero created gives 0 rather than dividing by zero. For example, won 1 and created 3
            // gives 0.333, times 100 is 33.33, rounded to 33, divided by 100 is 0.33, a fraction
            // rather than a whole percentage.
            0f
        },
    )

    /**
     * Every writer goes through update with copy, so only the fields it names change.
     */
    internal val uiState = MutableStateFlow(ByAssignedUiState())

    /**
     * While this is null, the listener skips building the team member list.
     */
    internal var teamMembersPayload: TeamMembersTO.PayloadTO? = null

    /**
     * Only the listener assigns this, and only for a non-null payload. Reading it earlier throws,
     * so check isStagePayloadInitialized first.
     */
    internal lateinit var stagePayloadTO: OpportunitiesByAssignedTO.PayloadTO

    init {
        // Set before the request so the screen shows loading until the listener clears it on a
        // successful payload or the error callback clears it.
        uiState.update { it.copy(loading = true) }

        httpManager.makeRequestWToken(
            requestFactory.getOpportunitiesByAssigned(),
            OpportunitiesResponseListener(this),
            "AgencyMobility-amsSalesforce",
            "demo/ecrm/opportunitiesByAssigned.json",
        ) { error: String? ->
            uiState.update { it.copy(loading = false) }
            // The error goes out on the injected scope, not viewModelScope. A null message falls
            // back to the INTUNE_ERROR text.
            coroutineScope.launch {
                DaslErrorViewModel.sendError(
                    DaslResponseBody.DaslError(
                        9,
                        true,
                        error ?: DaslResponseBody.INTUNE_ERROR.errorMessage,
                    )
                )
            }
        }

        // The listener reads the stored team members when the response arrives; a later emission
        // rebuilds the list once the report is there.
        viewModelScope.launch {
            collectByAssigned(this@ByAssignedReportViewModel)
        }
    }

    internal fun isStagePayloadInitialized() = ::stagePayloadTO.isInitialized

    internal fun updateSummary(payload: OpportunitiesByAssignedTO.PayloadTO, isMTD: Boolean) {
        // isMTD picks the month-to-date or the year-to-date fields. A missing officeSummary or a
        // missing count counts as 0.
        val created = if (isMTD) payload.officeSummary?.createdMTD ?: 0 else payload.officeSummary?.createdYTD ?: 0
        val won = if (isMTD) payload.officeSummary?.wonMTD ?: 0 else payload.officeSummary?.wonYTD ?: 0
        // Same rounding as ByAssignedLobItem: won 2 of created 8 gives 0.25.
        val percent = if (created != 0) {
            (round((won.toFloat() / created) * 100f) / 100f)
        } else {
            0f
        }

        // All three summary values go in one update, so a collector never sees a mix of old and
        // new numbers.
        uiState.update {
            it.copy(
                numberWon = won,
                numberCreated = created,
                percentOfTotal = percent,
            )
        }
    }

    internal fun updateLobItems(payload: OpportunitiesByAssignedTO.PayloadTO, isMTD: Boolean) {
        // A null lob becomes "Not applicable". A null closedWonByLOB gives an empty list, so the
        // previous rows are cleared rather than kept.
        val listOfLobItems = payload.closedWonByLOB?.map {
            ByAssignedLobItem(
                name = it.lob ?: "Not applicable",
                created = if (isMTD) it.createdMTD ?: 0 else it.createdYTD ?: 0,
                won = if (isMTD) it.wonMTD ?: 0 else it.wonYTD ?: 0,
            )
        } ?: emptyList()
        uiState.update { it.copy(listOfLobItems = listOfLobItems) }
    }
}
