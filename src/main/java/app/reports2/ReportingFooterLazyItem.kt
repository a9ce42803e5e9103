/*
 * Composes the footer of the by-assigned report: a nightly-update note in note style, then the
 * closed-won overview title and a WeightedSection fed from the UI state, with 24, 32 and 16
 * spacers between them.
 */
package app.reports2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quarebex.elbevex.R
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight32
import app.reports.ByAssignedReportViewModel.ByAssignedUiState
import theme.ReportNoteStyle
import theme.ReportTitleStyle
import theme.reportNoteText
import theme.reportTitleText

@Composable
fun ReportingFooterLazyItem(data: ByAssignedUiState) {
    SpacerHeight24()
    Text(
        text = stringResource(R.string.ecrm_reporting_data_updates_nightly),
        style = ReportNoteStyle,
        color = MaterialTheme.colorScheme.reportNoteText
    )
    SpacerHeight32()
    Text(
        text = stringResource(R.string.closed_won_overview_title),
        style = ReportTitleStyle,
        color = MaterialTheme.colorScheme.reportTitleText
    )
    SpacerHeight16()
    // numberWon is passed as totalQuoted and numberCreated as totalCreated, and isProgressEnabled
    // follows data.loading.
    WeightedSection(
        percentage = data.percentOfTotal,
        totalQuoted = data.numberWon,
        totalCreated = data.numberCreated,
        isProgressEnabled = data.loading
    )
}
