/*
 * Renders the quotes-by-LOB section: a themed section title and, below it, the team member
 * breakdown built from the tab state's LOB bars, after a SpacerHeight32 gap.
 */
package app.reports2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight32
import app.office.theme.SectionTitleTextStyle
import app.office.theme.sectionTitleTextColor
import app.reports.QuoteReportViewModel
import com.quarebex.elbevex.R

class QuotesByLobItemContent(
    private val tab: app.reports.QuoteReportUiState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SpacerHeight32()
        Text(
            text = stringResource(R.string.quotes_by_lob_title),
            color = MaterialTheme.colorScheme.sectionTitleTextColor(),
            style = SectionTitleTextStyle
        )
        SpacerHeight16()
        // Only listOfLobBars is passed on; the totals that LobItemContent shows come from other
        // fields of the same state type.
        QuoteReportCards.showTeamMemberBreakdown(tab.listOfLobBars)
    }
}
