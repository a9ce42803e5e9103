/*
 * Builds the quote report screen state from two sources that arrive independently: the quote
 * report requested once at construction, and team members collected from the repository's cached
 * flow. The team member list is filled by whichever side finds the other already present.
 * applyQuoteReport derives the totals, premium, average days, days left and per-LOB bars. It
 * chooses month or year-to-date figures by thisMonthOnly and publishes the result through uiState.
 */
package app.reports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.TeamMembersTO
import com.quarebex.elbevex.network.amssalesforce.ecrm.QuoteReportTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.LobGraphComparator
import com.quarebex.elbevex.utils.MemberListBuilder
import com.quarebex.elbevex.utils.NameFormatter
import app.analytics.ScreenViewTracker
import app.barchart.ui.BarGraphDataItem
import app.events.FeedbackRepository
import app.events.TeamMembersRepository
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.util.Calendar
import kotlin.math.round

class QuoteReportViewModel(
    val session: ScreenViewTracker,
    salesforceRequestFactory: SalesforceHttpRequestFactory,
    intuneHttpManager: IntuneVolleyHttpManager,
    val reportRepository: FeedbackRepository,
    val teamRepository: TeamMembersRepository,
    val coroutineScope: CoroutineScope,
) : ViewModel() {
    /**
     * Set from outside this class; hasQuoteReport and the team member collector test isInitialized
     * before reading it.
     */
    lateinit var quoteReportPayload: QuoteReportTO.PayloadTO
    /**
     * Last value the collector received, null included; applyQuoteReport builds team rows only
     * when it is non-null.
     */
    private var teamMembersPayload: TeamMembersTO.PayloadTO? = null

    internal val _quoteUiState = MutableStateFlow(QuoteReportUiState())
    val uiState: StateFlow<QuoteReportUiState>
        get() = _quoteUiState

    /**
     * Groups digits and keeps at most two decimals, dropping trailing zeros: 1234567.5 becomes
     * $1,234,567.5.
     */
    private val currencyFormat = DecimalFormat("\$#,###,###.##")

    /**
     * True selects month figures, false year-to-date; it is read only when state is built, so
     * changing it leaves the current state as it is.
     */
    var thisMonthOnly = true

    init {
        // The request starts as soon as the view model is constructed. A failed token renewal is
        // reported as error 9, using the Intune error message when none is given.
        intuneHttpManager.makeRequestWToken(
            request = salesforceRequestFactory.getQuoteReportData(),
            listener = QuoteReportResponseListener(this),
            scopeKey = "AgencyMobility-amsSalesforce",
            stubDataLocation = "demo/ecrm/quotesReport.json",
            onTokenRenewalError = {
                coroutineScope.launch {
                    DaslErrorViewModel.sendError(
                        DaslResponseBody.DaslError(9, true, it ?: DaslResponseBody.INTUNE_ERROR.errorMessage),
                    )
                }
            },
        )
        // This collection lives as long as viewModelScope, while the error callbacks use the
        // injected coroutineScope.
        viewModelScope.launch {
            teamRepository.cachedTeamMembers.collect { payload ->
                if (payload == null) {
                    // A null cache triggers a refresh instead of building rows.
                    teamRepository.refreshTeamMembers()
                } else if (::quoteReportPayload.isInitialized) {
                    _quoteUiState.update {
                        it.copy(
                            listOfTeamMembers = MemberListBuilder.buildItems(
                                reportData = quoteReportPayload.quotesByTeamMember,
                                isSubmitted = thisMonthOnly,
                                teamMembersData = payload,
                            ),
                        )
                    }
                }
                // Stored after building so a later applyQuoteReport can use it; a null emission
                // clears it.
                teamMembersPayload = payload
            }
        }
    }

    internal fun hasQuoteReport() = ::quoteReportPayload.isInitialized

    fun applyQuoteReport(payload: QuoteReportTO.PayloadTO) {
        // Without team members, the rows are left for the collector to build once they arrive.
        if (teamMembersPayload != null) {
            _quoteUiState.update {
                it.copy(
                    listOfTeamMembers = MemberListBuilder.buildItems(
                        reportData = payload.quotesByTeamMember,
                        isSubmitted = thisMonthOnly,
                        teamMembersData = teamMembersPayload,
                    ),
                )
            }
        }

        // With a null officeSummary, the summary fields keep their previous values.
        payload.officeSummary?.run {
            // Days left runs from today to the month's last day; the 10th of a 31-day month gives
            // 21. For year-to-date it is null.
            val calendar = Calendar.getInstance()
            val maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val currDay = calendar.get(Calendar.DAY_OF_MONTH)

            _quoteUiState.update {
                it.copy(
                    totalQuotes = getCorrectQuotesBasedOnFilter(thisMonthOnly) ?: 0,
                    totalPremium = NameFormatter.formatAmount(currencyFormat.format(getCorrectPremiumBasedOnFilter(thisMonthOnly)?.toDouble() ?: 0.0)),
                    daysToQuote = round(getCorrectAvgBasedOnFilter(thisMonthOnly) ?: 0.0).toInt(),
                    daysLeft = if (thisMonthOnly) (maxDays - currDay) else null,
                )
            }
        }

        // Bars are scaled against the largest value, so values 4 and 2 give 1.0 and 0.5. If every
        // value is 0 or missing, every bar gets 0 rather than dividing by zero, and a null
        // quotesByLOB gives a null list.
        _quoteUiState.update {
            it.copy(
                listOfLobBars = payload.quotesByLOB?.run {
                    val maxValue = fold(0) { max, item ->
                        maxOf(item.getCorrectDataBasedOnFilter(thisMonthOnly) ?: 0, max)
                    }
                    // The maximum is found before sorting, so the comparator's order does not
                    // change the scaling.
                    sortedWith(LobGraphComparator()).map { item ->
                        val value = item.getCorrectDataBasedOnFilter(thisMonthOnly) ?: 0
                        BarGraphDataItem(
                            percentage = if (maxValue == 0) 0.0f else (value.toFloat() / maxValue),
                            value = value.toString(),
                            titleOfBar = NameFormatter.formatLob(item.lob ?: "Not applicable"),
                        )
                    }
                },
            )
        }
    }
}
