/*
 * Composes the closed-won count section as a 32 gap, a title in report title style and color, a 16
 * gap, then LineOfBusinessList drawn from data.listOfLobItems.
 */
package app.reports2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quarebex.elbevex.R
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight32
import app.reports.ByAssignedReportViewModel.ByAssignedUiState
import theme.ReportTitleStyle
import theme.reportTitleText

/**
 * Emits its children straight into the caller's layout with no wrapper, so the caller's container
 * arranges them.
 */
@Composable
fun ClosedWonByLobLazyItem(data: ByAssignedUiState) {
    SpacerHeight32()
    Text(
        text = stringResource(R.string.closed_won_count_by_lob_title),
        style = ReportTitleStyle,
        color = MaterialTheme.colorScheme.reportTitleText
    )
    SpacerHeight16()
    LineOfBusinessList(data.listOfLobItems)
}
