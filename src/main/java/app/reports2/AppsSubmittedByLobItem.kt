/*
 * Renders one lazy-list report section: a spaced, themed section title followed by the breakdown
 * bars taken from the UI state's listOfLobBars.
 */
package app.reports2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight32
import app.reports.AppSubmittedViewModel.AppsReportUiState
import app.office.theme.OfficeTheme
import app.office.theme.OfficeTypography
import com.quarebex.elbevex.R

@Composable
fun LazyItemScope.AppsSubmittedByLobItem(lobSummary: AppsReportUiState) {
    // The 32 dp gap separates this section from the list item above it.
    SpacerHeight32()

    Text(
        text = stringResource(R.string.apps_submitted_by_lob_title),
        color = OfficeTheme.textColor(MaterialTheme.colorScheme),
        style = OfficeTypography.sectionTitle
    )

    SpacerHeight16()

    // Only the listOfLobBars field of the state is used here.
    QuoteReportCards.showTeamMemberBreakdown(lobSummary.listOfLobBars)
}
