/*
 * Draws the quotes-by-team-member section inside a lazy item: a spacer, the title, another spacer,
 * then the team member card built from the quote report state. Tab index 0 is passed as
 * month-to-date, and View All is wired through SetExpandedTrueAction around the caller's
 * isExpanded state.
 */
package app.reports2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight24
import app.reports.QuoteReportUiState
import app.theme.OfficeTypography
import app.theme.titleTextColor
import com.quarebex.elbevex.R

@Composable
fun LazyItemScope.QuotesByTeamMemberItem(
    teamData: QuoteReportUiState,
    isExpanded: MutableState<Boolean>
) {
    SpacerHeight24()
    Text(
        text = stringResource(R.string.quotes_by_team_member_title),
        color = MaterialTheme.colorScheme.titleTextColor,
        style = OfficeTypography.h3
    )
    SpacerHeight16()
    ReportTeamMemberCard(
        teamMembers = teamData.listOfTeamMembers,
        isMonthToDate = teamData.currentTabIndex == 0,
        onViewAllClicked = SetExpandedTrueAction(isExpanded)
    )
}
