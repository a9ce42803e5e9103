/*
 * Emits one Material Tab per title in the UI state and marks as selected the tab whose index
 * equals currentTabIndex. Each tab's click runs a SelectTabAction for its index on the view model.
 * Each tab's text is a TabChipLabel read from the same state snapshot.
 */
package app.reports2

import androidx.compose.foundation.background
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R
import app.reports.AppSubmittedViewModel

class TabRowContent(
    private val tabState: AppSubmittedViewModel.AppsReportUiState,
    private val tabStateHolder: AppSubmittedViewModel
) {
    @Composable
    operator fun invoke() {
        tabState.tabTitles.forEachIndexed { index, tabLabel ->
            Tab(
                selected = tabState.currentTabIndex == index,
                onClick = SelectTabAction(tabStateHolder, index),
                modifier = Modifier.background(
                    colorResource(R.color.elbeVexBackgroundWhite_Black),
                    RectangleShape
                ),
                text = { TabChipLabel(tabState, index, tabLabel)() }
            )
        }
    }

}
