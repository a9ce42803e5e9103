/*
 * Rebuilds the by-assigned team member list from closed-won data each time the cached team members
 * change.
 */
package app.reports

import com.quarebex.elbevex.utils.MemberListBuilder
import kotlinx.coroutines.flow.update

/**
 * Keeps the team member list of the by-assigned report in sync with the team members directory.
 */
internal suspend fun collectByAssigned(viewModel: ByAssignedReportViewModel) {
    viewModel.teamMembersRepository.cachedTeamMembers.collect {
        // On a null cache a refresh is requested, and null is stored until the new value is
        // collected.
        if(it == null) {
            viewModel.teamMembersRepository.refreshTeamMembers()
        }
        viewModel.teamMembersPayload = it

        // Both inputs are needed; until the stage payload exists the list stays as it was.
        if(viewModel.teamMembersPayload != null && viewModel.isStagePayloadInitialized()) {
            // When closedWonByATM is null the state is left untouched.
            viewModel.stagePayloadTO.closedWonByATM?.let { closedWonByATM ->
                viewModel.uiState.update { uiState ->
                    uiState.copy(
                        listOfTeamMembers = MemberListBuilder.buildItems(closedWonByATM, isSubmitted = true, viewModel.teamMembersPayload)
                    )
                }
            }
        }
    }
}
