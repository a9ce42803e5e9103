package valbeza

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import app.viewmodel.ErrorEvents.ErrorEventEmitter
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses
import com.quarebex.elbevex.network.amssfconnect.ValbeZaRequestFactory
import com.quarebex.elbevex.network.amssfconnect.interaction.FollowUpInteractionTO
import com.quarebex.elbevex.network.amssfconnect.interaction.RetrieveInteractionProvider.Companion.STATUS
import com.quarebex.elbevex.network.amssfconnect.interaction.RetrieveInteractionTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.DateUtils
import com.quarebex.elbevex.utils.NameFormatter
import http.HttpResponse
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The SF Connect inbox: the office's interactions, a page at a time, under one status filter, with
 * selection for follow up, hide and archive. The screen reads uiState.
 */
class ValbeZaDashboardViewModel(
    private val requestFactory: ValbeZaRequestFactory,
    private val httpManager: IntuneVolleyHttpManager,
    private val scope: CoroutineScope,
) : ViewModel() {

    /**
     * A null interactionsList means the office has not opted in to SF Connect (it has no texting
     * number in its preferences); an empty list means there are no messages under the filter.
     */
    data class DashboardUiState(
        val isLoadingDashboard: Boolean = true,
        val isLoadingMessages: Boolean = false,
        val isLoadingMore: Boolean = false,
        val interactionsList: MutableList<InteractionPreview>? = null,
        val filter: STATUS = STATUS.ALL,
        val showActions: Boolean = false,
        val showHideDialog: MutableState<Boolean> = mutableStateOf(false),
        val nextToken: String? = null,
        val hasMoreInteractions: Boolean = false,
    ) {
        // A star, a read or a hide changes the listed message in place and then sets a copy of the state:
        // compared by content that copy equals the old state and the flow would not pass it on.
        override fun equals(other: Any?) = this === other
        override fun hashCode() = System.identityHashCode(this)
    }

    val uiStateFlow: MutableStateFlow<DashboardUiState> = MutableStateFlow(DashboardUiState())
    val uiState: StateFlow<DashboardUiState> = uiStateFlow

    val interactionEvents = ScreenViewTracker()

    /** The analytics screen id of the inbox under the filter shown. */
    val filterLabelResId: Int
        get() = SCREEN_ID + uiStateFlow.value.filter.ordinal

    fun currentScreenId(): Int = filterLabelResId

    init {
        loadInteractions(includePreferences = true, nextToken = null)
    }

    /** Loads the first page again under the current filter, keeping the list on screen. */
    fun reloadDashboard() = refreshInteractions(false)

    fun refreshInteractions(showLoading: Boolean) {
        if (showLoading) update { it.copy(isLoadingMessages = true) }
        loadInteractions(includePreferences = false, nextToken = null)
    }

    fun onFilterChanged(status: STATUS) {
        update { it.copy(filter = status, showActions = false) }
        refreshInteractions(true)
    }

    /** Asks for the next page only while the server has more and no page is on its way. */
    fun getNextPageOfInteractions() {
        val state = uiStateFlow.value
        if (!state.hasMoreInteractions || state.nextToken == null || state.isLoadingMore) return
        update { it.copy(isLoadingMore = true) }
        loadInteractions(includePreferences = false, nextToken = state.nextToken)
    }

    fun selectMessage(index: Int) {
        val message = uiStateFlow.value.interactionsList?.getOrNull(index) ?: return
        message.selected = !message.selected
        publishSelection()
    }

    /** While messages are selected a tap selects too; otherwise the opened message is read. */
    fun markMessageAsRead(index: Int) {
        val message = uiStateFlow.value.interactionsList?.getOrNull(index) ?: return
        if (hasSelectedMessages()) {
            selectMessage(index)
        } else {
            message.unread = false
            update { it.copy(interactionsList = it.interactionsList?.toMutableList()) }
        }
    }

    fun hasSelectedMessages(): Boolean = selectedMessages().isNotEmpty()

    fun unSelectAllMessages() {
        uiStateFlow.value.interactionsList?.forEach { it.selected = false }
        publishSelection()
    }

    /** The message the archive form is for: the first one selected. */
    fun getArchiveMessage(): InteractionPreview? = selectedMessages().firstOrNull()

    /** Stars the selected messages, or takes the star off when every one of them has it. */
    fun markMessageAsFollowUp() {
        val selected = selectedMessages()
        val starring = selected.any { !it.followedUp }
        selected.forEach { message ->
            val listener = object : IntuneHttpResponseListener() {
                override fun onHttpResponse(response: HttpResponse) {
                    val to = response.responseBody as? FollowUpInteractionTO
                    if (to?.payload != null) {
                        message.followedUp = starring
                        update { it.copy(interactionsList = it.interactionsList?.toMutableList()) }
                    } else {
                        sendError(to?.firstError() ?: DaslResponseBody.SOMETHING_ERROR)
                    }
                }

                override fun onHttpError(response: HttpResponse) {
                    if (response.status() != 302 || !retryTokenCall) sendError(DaslResponseBody.NETWORK_ERROR)
                    super.onHttpError(response)
                }

                override fun onAuthenticationRequired(response: HttpResponse) = sendError(DaslResponseBody.AUTH_NEEDED)
            }
            httpManager.makeRequestWToken(
                requestFactory.getFollowUpInteractionRequest(message.id, message.clientId, starring),
                listener,
                SessionManager.amsValbeZa
            ) { scope.launch { FollowUpFailure(it).run() } }
        }
        unSelectAllMessages()
    }

    fun markMessageAsHidden() {
        val selected = selectedMessages()
        selected.forEach { message ->
            httpManager.makeRequestWToken(
                requestFactory.getHideInteractionRequest(message.id, true, message.clientId),
                HideMessageListener(this, message),
                SessionManager.amsValbeZa
            ) { scope.launch { FollowUpFailure(it).run() } }
        }
        unSelectAllMessages()
    }

    private fun loadInteractions(includePreferences: Boolean, nextToken: String?) {
        val filter = uiStateFlow.value.filter
        val listener = object : IntuneHttpResponseListener() {
            override fun onHttpResponse(response: HttpResponse) {
                val to = response.responseBody as? RetrieveInteractionTO
                val payload = to?.payload
                if (payload == null) {
                    endLoading()
                    sendError(to?.firstError() ?: DaslResponseBody.SOMETHING_ERROR)
                    return
                }
                val page = payload.interactions.orEmpty().map { it.toPreview() }
                update { state ->
                    if (nextToken != null && state.filter != filter) return@update state
                    // Only the dashboard's first call asks for the preferences: an office without a
                    // texting number is not opted in, and its list stays null on later calls.
                    val list = when {
                        includePreferences && payload.officePreferences?.phone.isNullOrBlank() -> null
                        !includePreferences && state.interactionsList == null -> null
                        nextToken == null -> page.toMutableList()
                        else -> (state.interactionsList.orEmpty() + page).toMutableList()
                    }
                    state.copy(
                        isLoadingDashboard = false,
                        isLoadingMessages = false,
                        isLoadingMore = false,
                        interactionsList = list,
                        nextToken = payload.nextToken,
                        hasMoreInteractions = payload.hasMoreInteractions == true,
                        showActions = nextToken != null && state.showActions,
                    )
                }
            }

            override fun onHttpError(response: HttpResponse) {
                if (response.status() != 302 || !retryTokenCall) {
                    endLoading()
                    sendError(DaslResponseBody.NETWORK_ERROR)
                }
                super.onHttpError(response)
            }

            override fun onAuthenticationRequired(response: HttpResponse) {
                endLoading()
                sendError(DaslResponseBody.AUTH_NEEDED)
            }
        }
        httpManager.makeRequestWToken(
            requestFactory.getInteractionsRequest(
                loggedInAssociateId = SessionManager.mIndexTO?.userAssociateId,
                status = uiStateFlow.value.filter,
                include = includePreferences,
                nextToken = nextToken
            ),
            listener,
            SessionManager.amsValbeZa
        ) {
            endLoading()
            scope.launch { FollowUpFailure(it).run() }
        }
    }

    private fun ValbeZaInnerClasses.Interactions.toPreview() = InteractionPreview(
        id = interactionId ?: "",
        clientId = clientId ?: "",
        name = clientName ?: associateName ?: "",
        body = body ?: "",
        numberOfAttachments = numberOfAttachments ?: 0,
        phoneNumber = phone ?: "",
        date = shownDate(date),
        followedUp = followedUp == true,
        hidden = isHidden == true,
        unread = unread == true,
        clientType = ValbeZaInnerClasses.TYPE.entries.firstOrNull { it.type == clientType }
            ?: ValbeZaInnerClasses.TYPE.CLIENT,
        protectedPerson = protectedPerson == true
    )

    /** Today's messages show their time ("3:20 p.m."), older ones their day (MM/dd/yyyy, as the thread's day labels). */
    private fun shownDate(date: String?): String {
        val time = runCatching { ZonedDateTime.parse(date).withZoneSameInstant(ZoneId.systemDefault()) }.getOrNull()
        return if (time?.toLocalDate() == LocalDate.now()) DateUtils.formatTime(time) else NameFormatter.formatDate(date)
    }

    private fun selectedMessages(): List<InteractionPreview> =
        uiStateFlow.value.interactionsList.orEmpty().filter { it.selected }

    private fun publishSelection() = update {
        it.copy(interactionsList = it.interactionsList?.toMutableList(), showActions = hasSelectedMessages())
    }

    /** A failed first load leaves an empty inbox: a null list would read as not opted in. */
    private fun endLoading() = update {
        val list = if (it.isLoadingDashboard) it.interactionsList ?: mutableListOf() else it.interactionsList
        it.copy(isLoadingDashboard = false, isLoadingMessages = false, isLoadingMore = false, interactionsList = list)
    }

    private fun sendError(error: DaslResponseBody.DaslError) {
        scope.launch { ErrorEventEmitter.sendError(error) }
    }

    private inline fun update(change: (DashboardUiState) -> DashboardUiState) {
        uiStateFlow.value = change(uiStateFlow.value)
    }

    companion object {
        /** The inbox's screen id under the first filter; each further filter is the next id. */
        const val SCREEN_ID = 9120
    }
}
