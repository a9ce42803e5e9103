/*
 * Click handler for one report tab: it writes the index into the UI state flow, sets the
 * month-to-date flag, logs a tracking action and refreshes the report when one exists.
 */
package app.reports2

import kotlinx.coroutines.flow.update
import app.reports.AppSubmittedViewModel

class SelectTabAction(
    private val tabState: AppSubmittedViewModel,
    private val tabIndex: Int
) : () -> Unit {
    override fun invoke() {
        tabState.uiStateFlow.update { it.copy(currentTabIndex = tabIndex) }
        // Only index 0 counts as month-to-date, and the tracking call below splits the same way,
        // so index 0 logs 9113 and any other index logs 9114.
        tabState.isMonthToDate = tabIndex == 0
        if (tabIndex == 0) {
            tabState.sessionStore.trackAction(1184, 9113, null)
        } else {
            tabState.sessionStore.trackAction(1184, 9114, null)
        }

        if (tabState.hasReport()) tabState.updateReportState()
    }

}
