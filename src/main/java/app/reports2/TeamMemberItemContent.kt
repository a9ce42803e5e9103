/*
 * Renders the team member section of the apps-submitted report as a lazy item. It shows a title,
 * spacing and a ReportTeamMemberCard fed from AppsReportUiState. The expanded flag belongs to the
 * caller and is only written here, never read.
 */
package app.reports2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.quarebex.elbevex.R
import app.office.theme.ThemeColors
import app.office.theme.ThemeTypography
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight8
import app.reports.AppSubmittedViewModel

/**
 * Renders a report section of team member breakdown rows.
 */
internal class TeamMemberItemContent(
    private val reportState: AppSubmittedViewModel.AppsReportUiState,
    private val expandedState: MutableState<Boolean>,
) {
    /**
     * reportState is fixed at construction, so the caller must build a new instance for new state.
     * currentTabIndex 0 is passed on as month to date, and any other index as not.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SpacerHeight8()
        Text(
            text = stringResource(R.string.apps_submitted_by_team_member_title),
            color = ThemeColors.titleTextColor(MaterialTheme.colorScheme),
            style = ThemeTypography.sectionTitle,
        )
        SpacerHeight16()

        // View All sets the shared expandedState, which the screen reads to show the full list.
        ReportTeamMemberCard(
            teamMembers = reportState.listOfTeamMembers,
            isMonthToDate = reportState.currentTabIndex == 0,
            onViewAllClicked = ShowTrueAction(expandedState),
        )
    }
}
