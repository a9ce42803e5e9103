/*
 * View model for the event list. getAgentEvents raises loading and passes the request to the HTTP
 * manager with EventsListResponseListener and EventListFetchLambda. Those callbacks lower loading
 * again through resetUiState. Tab selection lives in the same uiState flow.
 */
package app.events2

import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import androidx.compose.runtime.mutableStateListOf
import app.events.EventListContainer
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem
import com.quarebex.elbevex.network.amssalesforce.events.EventListTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class EventListViewModel(
    val requestFactory: SalesforceHttpRequestFactory?,
    val httpManager: IntuneVolleyHttpManager?,
    val configStore: ScreenViewTracker?,
    val agentEventsRepository: EventListContainer,
    val coroutineScope: CoroutineScope
) : ViewModel() {

    val uiState = MutableStateFlow(EventListUiState())

    /**
     * Cancelled in onCleared if it has been set.
     */
    var fetchJob: Job? = null

    val currentEventData = mutableStateListOf<AgentEventItem>()
    /**
     * Refers to the same list as currentEventData, so both names always see identical contents.
     */
    val currentEventLiveData = currentEventData

    var events: List<EventListTO.Event>? = null

    /** Loads the office's events; the listener fills currentEventData and the shared EventListContainer. */
    fun getAgentEvents() {
        // If the factory or its request is null, this returns before loading is set.
        val request = requestFactory?.getAllAgentEvents() ?: return
        uiState.update { it.copy(loading = true) }
        httpManager?.makeRequestWToken(
            request,
            EventsListResponseListener(this),
            "AgencyMobility-amsSalesforce",
            onTokenRenewalError = EventListFetchLambda(this)
        )
    }

    fun selectTab(index: Int) {
        uiState.update { it.copy(currentTabIndex = index) }
    }

    fun resetUiState() {
        uiState.update {
            it.copy(loading = false)
        }
    }

    override fun onCleared() {
        fetchJob?.cancel()
        super.onCleared()
    }

    /**
     * By default two tab titles are given as string resource ids, and index 0 selects the first.
     */
    data class EventListUiState(
        val currentTabIndex: Int = 0,
        val tabTitles: List<Int> = listOf(
            R.string.first_events_list_tab,
            R.string.second_events_list_tab
        ),
        val loading: Boolean = false
    )
}
