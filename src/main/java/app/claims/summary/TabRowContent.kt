/*
 * Supplies the tab-row indicator content by passing the tab positions and the currently selected
 * index to the shared TabRow component.
 */
package app.claims.summary

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.barchart.ui.AppComponents

class TabRowContent(private val selectedTab: MutableState<Int>) {
    @Composable
    operator fun invoke(listOfTabs: List<TabPosition>) {
        // Reading selectedTab.value here makes this content recompose whenever the selection
        // changes.
        AppComponents.TabRow(
            tabs = listOfTabs,
            currentTabIndex = selectedTab.value
        )
    }
}
