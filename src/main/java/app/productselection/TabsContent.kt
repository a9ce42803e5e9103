package app.productselection

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import viewmodel.AgentEventsViewModel

@Composable
internal fun TabsContent(listOfTabs: List<TabPosition>, tabState: AgentEventsViewModel.UiState) {
    // The indicator follows tabState.selectedTab, the same index TabRow receives.
    AppComponents.TabIndicator(
        listOfTabs,
        tabState.selectedTab
    )
}
