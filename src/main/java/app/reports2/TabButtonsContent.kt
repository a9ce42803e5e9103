/*
 * Draws one Material Tab per quote report tab title on a rectangular background taken from a color
 * resource. A tab is marked selected when its index equals currentTabIndex. Clicking a tab runs
 * SetSelectedTabAction for its index, and TabLabelContent colors each label by selection.
 */
package app.reports2

import androidx.compose.foundation.background
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import app.reports.QuoteReportViewModel
import com.quarebex.elbevex.R

class TabButtonsContent(
    private val tab: app.reports.QuoteReportUiState,
    private val state: QuoteReportViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Indices follow tabTitles order, so the first title is index 0, which
        // SetSelectedTabAction treats as this month only.
        tab.tabTitles.forEachIndexed { index, text ->
            Tab(
                selected = tab.currentTabIndex == index,
                onClick = SetSelectedTabAction(state, index),
                modifier = Modifier.background(
                    color = colorResource(R.color.elbeVexBackgroundWhite_Black),
                    shape = RectangleShape
                ),
                text = {
                    TabLabelContent(tab, index, text)()
                }
            )
        }
    }
}
