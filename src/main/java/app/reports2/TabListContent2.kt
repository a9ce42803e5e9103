/*
 * Acts as a composable that takes the measured tab positions and forwards them, with the by-stage
 * state's current tab index, to AppComponents.TabRow.
 */
package app.reports2

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import app.reports.ByStageReportViewModel

class TabListContent2(
    private val tabState: ByStageReportViewModel.ByStageUiState
): @Composable (List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(listOfTabs: List<TabPosition>) {
        AppComponents.TabRow(
            tabs = listOfTabs,
            currentTabIndex = tabState.currentTabIndex
        )
    }
}
