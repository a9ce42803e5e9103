/*
 * Collects the dispatcher's team-member flow for the edit-task screen. On each emitted list it
 * stores the list in the UI state, clears loading, and preselects the agent the payload is
 * assigned to. collectTeamMembers suspends until that flow completes.
 */
package app.createtask

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amssalesforce.tasks.TaskDetailsTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class TeamMembersCollector(
    private val viewModel: EditTaskViewModel,
    private val payload: TaskDetailsTO.Payload?,
) {
    suspend fun collectTeamMembers() {
        viewModel.dispatcher.teamMembers.collect(
            AssignedAgentCollector(
                viewModel = viewModel,
                payload = payload
            )
        )
    }

    internal class AssignedAgentCollector(
        private val viewModel: EditTaskViewModel,
        private val payload: TaskDetailsTO.Payload?,
    ) : FlowCollector<SnapshotStateList<SessionManager.Companion.ComposeAgent>> {
        override suspend fun emit(value: SnapshotStateList<SessionManager.Companion.ComposeAgent>) {
            viewModel.uiState.update { state -> state.copy(loading = false, listOfAgents = value) }

            // Agent names may contain line breaks, so they are compared on a single line.
            val assignedTo =
                value
                    .find { agent ->
                        val payloadNameFormatted =
                            payload?.assignedTo?.name?.split(",")?.firstOrNull() ?: "My Office"
                        // The payload name is cut at its first comma, so "Smith, Jane" matches an
                        // agent named "Smith"; with no payload name, "My Office" is matched
                        // instead.
                        payloadNameFormatted == agent.name.replace("\n", " ")
                    }

            // This is -1 when no agent matches; getOrNull(-1) then yields null, so assignTo
            // becomes an empty string.
            val assignedAgentIndex = assignedTo?.let { agent -> value.indexOf(agent) } ?: -1

            viewModel.uiState.value.selectAgent(assignedAgentIndex)
            viewModel.uiState.value.originalTaskInfo.assignTo.value =
                viewModel.uiState.value.listOfAgents?.getOrNull(assignedAgentIndex)?.id.orEmpty()
        }
    }
}
