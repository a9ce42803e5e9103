/*
 * Draws one tab's label, cut with an ellipsis after two lines. It uses the selected colour only
 * when the state's current index equals this tab's index.
 */
package app.reports2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import theme.SelectedTabTextColor
import theme.unselectedTabTextColor
import app.reports.AppSubmittedViewModel

class TabChipLabel(
    private val tabState: AppSubmittedViewModel.AppsReportUiState,
    private val tabIndex: Int,
    private val tabLabel: String
) {
    @Composable
    operator fun invoke() {
        Text(
            text = tabLabel,
            color = if (tabState.currentTabIndex == tabIndex) {
                SelectedTabTextColor
            } else {
                MaterialTheme.colorScheme.unselectedTabTextColor()
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
