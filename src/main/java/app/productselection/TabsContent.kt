package app.productselection

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import app.events2.EventListViewModel

@Composable
internal fun TabsContent(listOfTabs: List<TabPosition>, tabState: EventListViewModel.EventListUiState) {
    // The indicator follows tabState.currentTabIndex, the same index TabRow receives.
    AppComponents.TabIndicator(
        listOfTabs,
        tabState.currentTabIndex
    )
}
