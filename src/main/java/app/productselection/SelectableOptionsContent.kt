/*
 * Draws one tab per entry in the state's tabTitles. Each tab has a background color from
 * resources, a title drawn by TabTitleText, and reports a tap as its own index.
 */
package app.productselection

import androidx.compose.foundation.background
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import app.events2.EventListViewModel
import com.quarebex.elbevex.R

/**
 * Renders one tab per option. The tab whose index equals state.currentTabIndex shows as selected, so an
 * out-of-range value leaves no tab selected.
 */
@Composable
fun SelectableOptionsContent(
    state: EventListViewModel.EventListUiState,
    onSelect: (Int) -> Unit,
) {
    // remember, keyed on onSelect and index, keeps the same click lambda across recompositions
    // until either changes. The index passed to TabTitleText as selectedIndex is each tab's own
    // position, not the current selection.
    state.tabTitles.forEachIndexed { index, option ->
        Tab(
            selected = state.currentTabIndex == index,
            onClick = remember(onSelect, index) {
                { onSelect(index) }
            },
            modifier = Modifier
                .background(
                    color = colorResource(R.color.elbeVexBackgroundWhite_Black),
                    shape = RectangleShape,
                ),
            text = {
                TabTitleText(
                    titleRes = option,
                    tabState = state,
                    selectedIndex = index,
                )
            },
        )
    }
}
