/*
 * Draws the by-stage report tabs: one Material Tab per title on a white rectangle, selected when
 * its index matches the state, with labels from TabItemLabelContent. Unlike TabButtonsContent, a
 * click goes to the caller's onSelect through TabClickAction, so this class changes no state
 * itself.
 */
package app.reports2

import androidx.compose.foundation.background
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.reports.ByStageReportViewModel

class TabSelectionContent(
    private val tabState: ByStageReportViewModel.ByStageUiState,
    private val onSelect: (Int) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        tabState.tabTitles.forEachIndexed { index, text ->
            Tab(
                selected = tabState.currentTabIndex == index,
                onClick = TabClickAction(onSelect, index),
                modifier = Modifier.background(
                    color = Color.White,
                    shape = RectangleShape
                ),
                text = {
                    TabItemLabelContent(tabState, index, text)()
                }
            )
        }
    }
}
