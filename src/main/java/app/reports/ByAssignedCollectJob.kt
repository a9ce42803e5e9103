package app.reports

import com.quarebex.elbevex.utils.MemberListBuilder
import kotlinx.coroutines.flow.update

/**
 * Keeps the team member list of the by-assigned report in sync with the team members directory.
 */
suspend fun collectByAssigned(viewModel: ByAssignedReportViewModel) {
    // Suspends for as long as the flow stays active, so the caller must cancel it.
    viewModel.directory.teamMembers.collect {
        if(it == null) {
            viewModel.directory.refreshTeamMembers()
        }
        viewModel.directoryPayload = it

        // The list is rebuilt only once both payloads exist, and always with month-to-date
        // figures.
        if(viewModel.directoryPayload != null && viewModel.stagePayload != null) {
            viewModel.getStagePayload().closedWonByATM?.let { closedWonByATM ->
                viewModel.uiState.update { uiState ->
                    uiState.copy(
                        teamMembers = MemberListBuilder.buildItems(closedWonByATM, isMonthToDate = true, viewModel.directoryPayload)
                    )
                }
            }
        }
    }
}
