/*
 * Holds the state of the details screen for one event, whose id comes from the saved-state key
 * "agentEventItem"; construction throws if that key is missing. The item is looked up by id in the
 * shared event list and converted with createEventItem. When it is not found, an empty
 * AgentEventItem is used instead, and either way its eventId is set to that id. UI flags live in
 * uiState, which the delete listener and resetTransientFlags update with compare-and-set loops.
 * deleteEvent sends a token-authenticated delete request; replies go to
 * DeleteEventResponseListener and token renewal failures go to DeleteEventHandler.
 */
package app.events2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import app.events.EventListContainer
import com.google.gson.GsonBuilder
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EventDetailsViewModel(
    internal val salesforceRequestFactory: SalesforceHttpRequestFactory,
    internal val intuneHttpManager: IntuneVolleyHttpManager,
    internal val sessionManager: ScreenViewTracker,
    internal val coroutineScope: CoroutineScope,
    agentEventsRepository: EventListContainer,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    var formState = EventFormState()

    internal val eventId: String = checkNotNull(savedStateHandle.get<String>("agentEventItem"))

    val gson = GsonBuilder().create()

    val uiState = MutableStateFlow(EventDetailsUiState())

    var eventItem = (agentEventsRepository.events?.firstOrNull { it.id == eventId }
        ?.createEventItem() ?: AgentEventItem()).apply {
        this.eventId = this@EventDetailsViewModel.eventId
    }


    /**
     * Runs EventTimesRefreshCoroutine as soon as the view model is built, on the injected scope
     * rather than one owned by this view model. The job is therefore kept so that onCleared can
     * cancel it.
     */
    val deleteJob: Job? = coroutineScope.launch { EventTimesRefreshCoroutine(this@EventDetailsViewModel)() }

    /** Cancels the event on the server; the listener marks it deleted. */
    fun deleteEvent() {
        intuneHttpManager.makeRequestWToken(
            salesforceRequestFactory.deleteEventRequest(eventItem),
            DeleteEventResponseListener(this),
            "AgencyMobility-amsSalesforce",
            onTokenRenewalError = DeleteEventHandler(this),
        )
    }

    /**
     * Only inEdit is cleared; the other flags keep their values.
     */
    fun resetTransientFlags() {
        do {
            val old = uiState.value
        } while (!uiState.compareAndSet(old, old.copy(inEdit = false)))

    }

    /**
     * The MutableState fields use neverEqualPolicy, so writing the same value still notifies
     * observers. copy() shares these holders between old and new states rather than creating fresh
     * ones.
     */
    data class EventDetailsUiState(
        val loading: Boolean = false,
        val eventEdited: Boolean = false,
        val eventDeleted: Boolean = false,
        val shouldShowEventOptions: MutableState<Boolean> =
            mutableStateOf(false, neverEqualPolicy()),
        val shouldShowTooEarlyForProspects: MutableState<Boolean> =
            mutableStateOf(false, neverEqualPolicy()),
        val shouldShowDeleteDialog: MutableState<Boolean> =
            mutableStateOf(false, neverEqualPolicy()),
        val shouldShowOptInMessage: MutableState<Boolean> =
            mutableStateOf(false, neverEqualPolicy()),
        val inEdit: Boolean = false
    )

    override fun onCleared() {
        deleteJob?.cancel()
        super.onCleared()
    }
}
