/*
 * Handles a quote report tab click: it stores the selected index, sets the month-only flag, logs
 * the action, and then reapplies any stored report payload.
 */
package app.reports2

import app.reports.QuoteReportViewModel
import kotlinx.coroutines.flow.update

class SetSelectedTabAction(
    private val state: QuoteReportViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        state._quoteUiState.update { it.copy(currentTabIndex = index) }

        // Index 0 sets thisMonthOnly to true; any other index sets it to false.
        state.thisMonthOnly = index == 0
        val toScreen =
            if (index == 0) {
                9113
            } else {
                9114
            }
        state.session.trackAction(1280, toScreen, null)

        if (state.hasQuoteReport()) {
            state.applyQuoteReport(payload = state.quoteReportPayload)
        }
    }
}
