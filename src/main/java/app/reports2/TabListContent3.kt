/*
 * Draws the by-assigned tab row's indicator by passing the tab positions and uiState.selectedTab
 * to the shared TabIndicator.
 */
package app.reports2

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import app.reports.ByAssignedReportViewModel.ByAssignedUiState
import app.barchart.ui.AppComponents

@Composable
fun TabListContent3(listOfTabs: List<TabPosition>, uiState: ByAssignedUiState) {
    AppComponents.TabIndicator(listOfTabs, uiState.selectedTab)
}
