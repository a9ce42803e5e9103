package app.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.TeamMembersRepository
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**Editing a SalesForce Opportunity
 * sets up the agent picker with the correct values and the postal state
 */
class EditOpportunityViewModel (
    val salesforceRequestFactory: SalesforceHttpRequestFactory,
    val intuneHttpManager: IntuneVolleyHttpManager,
    private val repository: TeamMembersRepository,
    sharedPrefHelper: SharedPrefHelper
) : ViewModel() {

    /**Edit Opportunity UI State
     * Simple State data setup where the data below are:
     * Single Values:
     * [stage] The stage of the Opportunity
     * [status] The status of the Opportunity
     * [editFail] If an edit failed
     * [editSuccess] If an edit passed
     * [editing] If an edit is in progress
     * [selectedAgent] The position of the users selected agent
     * [loading] if the agent picker is loading
     * [pickListCalled] Boolean to check if the pick list is finished
     * Listed Values:
     * [listOfStages] the list of all stages
     * [listOfStatuses] the list of all statuses
     * [listOfAgents] the list of all agents
     * Postal Value:
     * [postalState] The postal state
     */
    data class EditOppUIState(
        val stage: MutableState<String?> = mutableStateOf(null),
        val status: MutableState<String?> = mutableStateOf(null),
        val listOfStages: List<String> = listOf(""),
        var listOfStatuses: List<String>? = emptyList(),
        val listOfAgents: List<SessionManager.Companion.ComposeAgent>? = null,
        val selectedAgent: MutableState<Int> = mutableIntStateOf(0),
        val editSuccess: Boolean = false,
        val editFail: Boolean = false,
        val postalState : MutableState<String> = mutableStateOf(""),
        val loading: Boolean = false,
        val mapOfStatus : MutableMap<String, MutableList<String>> = mutableMapOf(),
        val editing: Boolean = false,
        val pickListCalled: Boolean = false
    )
    /**
     * copy() shares MutableState fields such as selectedAgent and postalState, so every copy sees
     * writes to their value. update replaces only the plain fields. postalState is read from the
     * preferences once, at construction.
     */
    val uiState : MutableStateFlow<EditOppUIState> = MutableStateFlow(
        EditOppUIState(
            postalState = mutableStateOf(value = NameFormatter.fromPrefs(sharedPrefHelper).postalState)
        )
    )

    init {
        /**This is the list of SalesForce Agents, we must observe this for the actual list of agents
         * then we must filter for our agent to set the default value to the user's agent.
         */
        viewModelScope.launch {
            // Each emission replaces listOfAgents and resets selectedAgent. Collection stops when
            // viewModelScope is cancelled.
            repository.teamMembers.collect(AgentListCollector(this@EditOpportunityViewModel))
        }
    }

    /**
     * AgentListCollector reads this on every emission. It must be set before an agent list
     * arrives, or that list's default falls back to "My Office".
     */
    var selectedAgentName: String? = null
    var pendingFilter : String = ""
}
