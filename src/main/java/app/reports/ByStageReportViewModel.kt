package app.reports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenViewTracker
import app.barchart.ui.BarGraphDataItem
import app.events.FeedbackRepository
import app.events.TeamMembersRepository
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.TeamMembersTO
import com.quarebex.elbevex.network.amssalesforce.ecrm.OpportunitiesByStageTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.formatFullName
import com.quarebex.elbevex.utils.formatStageName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.DecimalFormat

/**
 * Holds the by-stage report screen's state: init starts the report request and the team-member
 * collection, and the two update methods turn the stored payloads into the bar list and member
 * list in uiState_.
 */
class ByStageReportViewModel(
    internal val reportRepository: ScreenViewTracker,
    amsSalesforceHttpRequestFactory: SalesforceHttpRequestFactory,
    intuneVolleyHttpManager: IntuneVolleyHttpManager,
    internal val stageCountSource: FeedbackRepository,
    internal val teamMemberSource: TeamMembersRepository,
    internal val coroutineScope: CoroutineScope,
) :
    ViewModel() {

    /**
     * Both lists stay null until the first update call builds them, and the tab index starts on
     * the first of the two default titles.
     */
    data class ByStageUiState(
        val loading: Boolean = false,
        val listOfStageCountBars: List<BarGraphDataItem>? = null,
        val listOfTeamMembers: List<ByStageTeamMemberItem>? = null,
        val tabTitles: List<String> = listOf("This month", "Year to date"),
        val currentTabIndex: Int = 0,
    )

    data class ByStageTeamMemberItem(
        val name: String,
        val total: String,
        val intTotal: Int,
        val listOfStages: List<StageItem>?
    )

    data class StageItem(
        val name: String,
        val total: String,
    )

    /**
     * Reading this before it is assigned throws, so any caller of the update methods should check
     * hasPayload first.
     */
    internal lateinit var payload: OpportunitiesByStageTO.PayloadTO
    internal var teamMembersPayload: TeamMembersTO.PayloadTO? = null
    /**
     * Passed to getDataBasedOnYTD on every count read, so changing it and rerunning both update
     * methods switches every figure shown.
     */
    internal var yearToDate = false
    /**
     * Adds grouping separators, so 1234567 becomes 1,234,567 where the locale groups with commas.
     */
    private val countFormat = DecimalFormat("#,###,###")

    val uiState_ = MutableStateFlow(ByStageUiState())

    init {
        // A failure is reported on the injected coroutineScope rather than viewModelScope.
        intuneVolleyHttpManager.makeRequestWToken(
            amsSalesforceHttpRequestFactory.getOpportunitiesByStage(),
            OpportunitiesByStageListener(this@ByStageReportViewModel),
            "AgencyMobility-amsSalesforce",
            "demo/ecrm/opportunitiesByStage.json"
        ) { error ->
            coroutineScope.launch {
                // When the callback gives no message, the INTUNE_ERROR text is sent instead.
                DaslErrorViewModel.errorSender.sendError(
                    DaslResponseBody.DaslError(
                        9,
                        true,
                        error
                            ?: DaslResponseBody.INTUNE_ERROR.errorMessage
                    )
                )
            }
        }

        // collectTeamMembers launches its own coroutine, so this outer launch finishes almost at
        // once.
        viewModelScope.launch {
            collectTeamMembers()
        }
    }

    internal fun hasPayload() = ::payload.isInitialized

    internal fun updateStageCountBars() {
        // Missing counts count as 0, and a null or empty stage list gives 0, which sets every bar
        // to 0 below.
        val highestValue = payload.agent?.stages?.fold(0) { highest, stage ->
            maxOf(stage.getDataBasedOnYTD(yearToDate) ?: 0, highest)
        } ?: 0
        // Each bar is its count over the largest count: counts 5, 10 and 0 give 0.5, 1.0 and 0.0.
        // The stage name with a dash and two spaces is joined by a single space before formatting.
        uiState_.update {
            it.copy(
                listOfStageCountBars = payload.agent?.stages?.map { stage ->
                    BarGraphDataItem(
                        percentage = if (highestValue != 0) stage.getDataBasedOnYTD(yearToDate)?.toFloat()
                            ?.div(highestValue) ?: 0.0f else 0.0f,
                        value = countFormat.format(stage.getDataBasedOnYTD(yearToDate) ?: 0),
                        titleOfBar = formatStageName(
                            if (stage.stageName == "Not Now -  Follow Up") stage.stageName?.replace(" -  ", " ")
                            else stage.stageName
                        )
                    )
                } ?: emptyList()
            )
        }
    }

    internal fun updateTeamMembers() {
        // The same sum is kept twice: as text for display and as intTotal for sorting. A member
        // with no stages gets 0 and a null stage list.
        val finalList = payload.agentTeamMembers?.map {
            ByStageTeamMemberItem(
                name = it.name ?: "Not applicable",
                total = countFormat.format(it.stages?.sumOf{ stg -> stg.getDataBasedOnYTD(yearToDate) ?: 0 } ?: 0),
                intTotal = it.stages?.sumOf{ stg -> stg.getDataBasedOnYTD(yearToDate) ?: 0 } ?: 0,
                listOfStages = it.stages?.map { stg ->
                    StageItem(
                        name = formatStageName(
                            if (stg.stageName == "Not Now -  Follow Up") stg.stageName?.replace(" -  ", " ")
                            else stg.stageName
                        ),
                        total = countFormat.format(stg.getDataBasedOnYTD(yearToDate) ?: 0)
                    )
                }
            )
        }.orEmpty().toMutableList()

        // Office members without an entry in the report are listed with zero counts.
        val missingUsers = teamMembersPayload?.agentOfficeMembers?.asSequence()?.filterNot {
            // A match needs both the first and the last name to be non-null and to appear inside
            // the listed name. If either is null, the office member is added again with zero
            // counts.
            finalList.any { exist ->
                it.firstName?.let { exist.name.contains(it) } ?: false && it.lastName?.let { exist.name.contains(it) } ?: false
            }
        }?.map {
            // Zero rows list every stage from sortOrderList, so they show all stage names, not an
            // empty list.
            ByStageTeamMemberItem(
                name = formatFullName(firstName = it.firstName ?: "", lastName = it.lastName ?: ""),
                total = "0",
                intTotal = 0,
                listOfStages = OpportunitiesByStageTO.PayloadTO.StageReportList.sortOrderList.map { name ->
                    StageItem(
                        formatStageName(
                            if (name == "Not Now -  Follow Up") name.replace(" -  ", " ") else name
                        ),
                        "0"
                    )
                }
            )
        }
        // Evaluated before adding, so the check only sees the members from the report.
        finalList.addAll(missingUsers?.toList() ?: emptyList())
        // The sort is stable, so members from the report with 0 stay ahead of the added zero rows.
        finalList.sortByDescending { it.intTotal }
        uiState_.update {
            it.copy(listOfTeamMembers = finalList)
        }
    }

    private fun collectTeamMembers() {
        // The report payload comes from OpportunitiesByStageListener, which builds the lists.
        viewModelScope.launch {
            // Null emissions are skipped and keep the last team-member payload in place.
            teamMemberSource.cachedTeamMembers.collect {
                teamMembersPayload = it ?: return@collect
                // Before the report has arrived there is nothing to rebuild yet.
                if (::payload.isInitialized) updateTeamMembers()
            }
        }
    }
}
