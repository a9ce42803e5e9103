/*
 * Holds the quote report screen state; the defaults show zero counts, a placeholder premium, no
 * lists, and two tabs with the first selected.
 */
package app.reports

import app.barchart.ui.BarGraphDataItem
import app.reports2.TeamMemberReportItem

data class QuoteReportUiState(
    val totalQuotes: Int = 0,
    val totalPremium: String = "Not applicable",
    val daysToQuote: Int = 0,
    val daysLeft: Int? = null,
    val listOfTeamMembers: List<TeamMemberReportItem>? = null,
    val listOfLobBars: List<BarGraphDataItem>? = null,
    val tabTitles: List<String> = listOf("This month", "Year to Date"),
    val currentTabIndex: Int = 0,
)
