/*
 * Shows a tab label in SelectedTabText when data.selectedTab equals index, and in the theme's
 * unselected tab color otherwise. Text longer than two lines ends in an ellipsis.
 */
package app.reports2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.reports.ByAssignedReportViewModel.ByAssignedUiState
import theme.SelectedTabText
import theme.unselectedTabText

/**
 * Tab label, colored by whether its tab is the selected one.
 */
@Composable
fun FeedbackChipLabelComposable(data: ByAssignedUiState, index: Int, label: String) {
    Text(
        text = label,
        color = if (data.selectedTab == index) SelectedTabText else MaterialTheme.colorScheme.unselectedTabText,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
