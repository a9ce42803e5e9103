package app.reports2

import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import app.reports.AppSubmittedViewModel

/**
 * Draws the report tab row and highlights the tab at tabState.currentTabIndex.
 */
class TabListContent(private val tabState: AppSubmittedViewModel.UiState) {
    @Composable
    operator fun invoke(listOfTabs: List<String>) {
        AppComponents.ReportTabRow(listOfTabs, tabState.currentTabIndex)
    }
}
