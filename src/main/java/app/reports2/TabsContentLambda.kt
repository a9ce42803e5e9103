/*
 * Tab indicator as a callable object: given the tab positions, it draws AppComponents.TabsContent
 * marking the quote report state's current tab index.
 */
package app.reports2

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import app.reports.QuoteReportUiState
import app.barchart.ui.AppComponents

class TabsContentLambda(
    val tabsState: QuoteReportUiState
) {
    @Composable
    operator fun invoke(listOfTabs: List<TabPosition>) {
        AppComponents.TabsContent(
            listOfTabs = listOfTabs,
            selectedTabIndex = tabsState.currentTabIndex
        )
    }
}
