/*
 * Renders the by-stage team members section: a themed title, then AgentTeamSection listing the
 * state's team members, with spacers of 32 above and 16 below the title and after the section.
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
import app.reports.ByStageReportViewModel
import com.quarebex.elbevex.R

class TeamMembersItemContent(
    private val tabState: ByStageReportViewModel.ByStageUiState,
    private val onAddMember: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SpacerHeight32()
        Text(
            text = stringResource(R.string.by_stage_team_members_title),
            color = MaterialTheme.colorScheme.sectionTitleTextColor(),
            style = SectionTitleTextStyle
        )
        SpacerHeight16()
        // viewAllAction runs onAddMember through InvokeCallbackAction2, so the caller decides what
        // the view-all action does.
        AgentTeamSection(
            teamMembers = tabState.listOfTeamMembers,
            viewAllAction = InvokeCallbackAction2(onAddMember)
        )
        // The trailing spacer separates this section from the item that follows it.
        SpacerHeight16()
    }
}
