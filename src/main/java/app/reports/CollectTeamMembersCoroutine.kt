package app.reports

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.amssalesforce.TeamMembersTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Runs in viewModelScope, so collection stops when the ViewModel is cleared. Returns the Job.
 */
fun ByStageReportViewModel.collectTeamMembersCoroutine() = viewModelScope.launch {
    teamMemberSource.cachedTeamMembers.collect(TeamMembersCollector(this@collectTeamMembersCoroutine))
}

// Stores each emitted team members payload, asking the source to refresh when none is available
private class TeamMembersCollector(private val parent: ByStageReportViewModel):
    FlowCollector<TeamMembersTO.PayloadTO?> {
    override suspend fun emit(value: TeamMembersTO.PayloadTO?) {
        if (value == null) {
            parent.teamMemberSource.refreshTeamMembers()
        }
        // A null is stored as well, which clears any earlier payload until the refresh emits a new
        // one.
        parent.teamMembersPayload = value
    }
}
