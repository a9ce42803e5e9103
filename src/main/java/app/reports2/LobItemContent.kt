/*
 * Renders the quote summary card for one report tab state, after a SpacerHeight32 gap.
 */
package app.reports2

import androidx.compose.runtime.Composable
import app.barchart.ui.SpacerHeight32
import app.reports.QuoteReportViewModel

class LobItemContent(
    private val tab: app.reports.QuoteReportUiState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SpacerHeight32()
        // The arguments are positional: totals, premium, days to quote, then days left, so
        // reordering them would mix up the shown values.
        QuoteReportCards.showQuoteSummaryCard(
            tab.totalQuotes,
            tab.totalPremium,
            tab.daysToQuote,
            tab.daysLeft
        )
    }
}
