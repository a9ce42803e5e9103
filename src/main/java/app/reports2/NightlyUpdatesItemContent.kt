/*
 * Builds the top of the by-stage report in a fixed order. It shows the nightly-updates footnote
 * text, then the stage count section title, then the opportunities-by-stage chart drawn from the
 * tab state's stage count bars. Spacers of 24, 32 and 16 separate the pieces.
 */
package app.reports2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight32
import app.office.theme.FootnoteTextStyle
import app.office.theme.SectionTitleTextStyle
import app.office.theme.footnoteTextColor
import app.office.theme.sectionTitleTextColor
import app.reports.ByStageReportViewModel
import com.quarebex.elbevex.R

class NightlyUpdatesItemContent(
    private val tabState: ByStageReportViewModel.ByStageUiState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SpacerHeight24()
        // The footnote color comes from a color scheme extension, so it follows the current
        // MaterialTheme scheme while the text style stays fixed.
        Text(
            text = stringResource(R.string.ecrm_reporting_data_updates_nightly),
            color = MaterialTheme.colorScheme.footnoteTextColor(),
            style = FootnoteTextStyle
        )
        SpacerHeight32()
        Text(
            text = stringResource(R.string.by_stage_count_title),
            color = MaterialTheme.colorScheme.sectionTitleTextColor(),
            style = SectionTitleTextStyle
        )
        SpacerHeight16()
        // The chart reads only listOfStageCountBars; no other field of the tab state is used in
        // this item.
        OpportunitiesByStageChart(tabState.listOfStageCountBars)
    }
}
