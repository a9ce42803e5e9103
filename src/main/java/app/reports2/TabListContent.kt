/*
 * Passes the tab positions from the tab row and the state's current tab index to
 * AppComponents.ReportTabRow.
 */
package app.reports2

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import app.reports.AppSubmittedViewModel

class TabListContent(private val tabState: AppSubmittedViewModel.AppsReportUiState) {
    @Composable
    operator fun invoke(listOfTabs: List<TabPosition>) {
        AppComponents.ReportTabRow(listOfTabs, tabState.currentTabIndex)
    }
}
