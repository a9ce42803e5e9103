/*
 * Renders a quote report tab label: selection picks the color, and the text wraps to at most two
 * lines before it is ellipsized.
 */
package app.reports2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.office.theme.SelectedTabTextColor
import app.office.theme.unselectedTabTextColor
import app.reports.QuoteReportViewModel

class TabLabelContent(
    private val tab: app.reports.QuoteReportUiState,
    private val index: Int,
    private val text: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = text,
            color = when (tab.currentTabIndex == index) {
                // For example, with currentTabIndex 1, the label at index 1 gets
                // SelectedTabTextColor and the label at index 0 gets the scheme's unselected
                // color.
                true -> SelectedTabTextColor
                else -> MaterialTheme.colorScheme.unselectedTabTextColor()
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }

}
