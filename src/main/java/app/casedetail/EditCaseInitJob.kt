/*
 * Collects team members from the repository. On a non-empty list it stores the agents in the
 * edit-case UI state, selects the agent whose name matches the case's current assignee, and writes
 * that agent's id into the original case info. An empty emission triggers refreshTeamMembers
 * instead.
 */
package app.casedetail

import app.events.TeamMembersRepository
import kotlinx.coroutines.flow.update

suspend fun TeamMembersRepository.EditCaseInitJob(editCaseState: EditCaseViewModel) =
    teamMembers.collect { agents ->
        if (!agents.isEmpty()) {
            editCaseState._uiState.update { uiState ->
                uiState.copy(
                    false,
                    listOfAgents = agents
                )
            }
            // Agent whose display name matches the case's current assignee
            val selectedAgent = agents.firstOrNull {
                // Takes the text before the first comma of the assignee name, so "Smith, J" gives
                // "Smith". It falls back to "My Office" when the payload, assignee or name is
                // null.
                val assignedTo: String? = editCaseState.payload?.assignedTo?.name?.split(",")?.firstOrNull() ?: "My Office"
                assignedTo == it.name.replace("\n", " ")
            }
            // With no match the index is -1, so getOrNull returns null and agentId becomes an
            // empty string.
            val indexOfListOfAgent = agents.indexOf(selectedAgent)
            editCaseState.uiState.value.selectAgent(indexOfListOfAgent)
            val agentId = editCaseState.uiState.value.listOfAgents.getOrNull(indexOfListOfAgent)?.id ?: ""
            val caseInfo = editCaseState.uiState.value.ogCaseInfo.value
            editCaseState.uiState.value.ogCaseInfo.value = caseInfo.copy(assignedTo = agentId)
        } else refreshTeamMembers()
    }
