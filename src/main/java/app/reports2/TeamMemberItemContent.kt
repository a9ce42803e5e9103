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
     * Draws the section title with spacing around it, then the team member list.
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

        // The single-member layout is chosen only when daysLeft is exactly 0. Any other value,
        // including a negative one, gives the multi-member layout.
        val isSingleMember = reportState.daysLeft == 0
        // Dismissing the list sets the shared expandedState to false. Nothing in this class sets
        // it back to true.
        TeamMemberListBuilder(
            teamMemberList = reportState.listOfTeamMembers,
            isSingleMember = isSingleMember,
            onDismissRequest = {
                expandedState.value = false
            },
        )
    }
}
