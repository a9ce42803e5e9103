/*
 * Draws one tab's title from a string resource and colors it by whether that tab is the current
 * one.
 */
package app.productselection

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import theme.SelectedTabColor
import theme.unselectedTabColor
import app.events2.EventListViewModel

/**
 * selectedIndex is this tab's own position. The title takes SelectedTabColor only when it equals
 * tabState.currentTabIndex.
 */
@Composable
internal fun TabTitleText(titleRes: Int, tabState: EventListViewModel.EventListUiState, selectedIndex: Int) {
    // Titles longer than two lines are cut off with an ellipsis, so a long translation cannot make
    // the tab row taller.
    Text(
        text = stringResource(titleRes),
        color = if (tabState.currentTabIndex == selectedIndex) SelectedTabColor else MaterialTheme.colorScheme.unselectedTabColor(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
