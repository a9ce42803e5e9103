/*
 * Receives each emitted agent list and stores it as listOfAgents in the view model's UI state. It
 * then selects the agent whose name matches the last comma-separated part of selectedAgentName, or
 * "My Office" when that name is null.
 */
package app.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.quarebex.elbevex.data.SessionManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class AgentListCollector(private val viewModel: EditOpportunityViewModel) : FlowCollector<SnapshotStateList<SessionManager.Companion.ComposeAgent>> {

    override suspend fun emit(agentList: SnapshotStateList<SessionManager.Companion.ComposeAgent>) {

        val defaultAgent = agentList.find { agent ->
            val name = viewModel.selectedAgentName?.split(",")?.lastOrNull() ?: "My Office"
            name == agent.name.replace("\n", " ")
        }

        viewModel.uiState.update { uiState ->
            uiState.copy(
                listOfAgents = agentList
            )
        }

        // With no match, indexOf returns -1, so the selection falls back to index 0.
        viewModel.uiState.value.selectedAgent.value = agentList.indexOf(defaultAgent).takeIf { it != -1 } ?: 0
    }
}
