package valbeza

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.ScreenViewTracker
import app.events.TemplatesRepository
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses
import com.quarebex.elbevex.network.amssfconnect.ValbeZaRequestFactory
import com.quarebex.elbevex.network.amssfconnect.message.SendMessageTO
import com.quarebex.elbevex.network.amssfconnect.message.attachment.AttachmentTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import http.HttpResponse
import livedata.add
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * One SF Connect conversation with a client: its messages (with a day label above the first
 * message of each day), the client's match state, the message being written and the templates.
 * The screen sets sessionId (the client id), clientName, clientNumber and isProtectedPerson from
 * its route, then calls retrieveMessages.
 */
class MessageThreadViewModel(
    application: Application,
    private val requestFactory: ValbeZaRequestFactory,
    val repository: ScreenViewTracker,
    private val httpManager: IntuneVolleyHttpManager,
    val coroutineScope: CoroutineScope,
    templatesRepository: TemplatesRepository,
) : AndroidViewModel(application) {

    /**
     * isLoading covers the whole screen until the first answer; isRestricted is the
     * constrained-content state (no messages and no error). isMessagingEnabled says whether the
     * agent may write: the office texts from a number and the contact can be texted.
     */
    data class MessageThreadState(
        val isLoading: Boolean = true,
        val isRestricted: Boolean = false,
        val contactName: String = "",
        val contactNumber: String = "",
        val isProtectedPerson: Boolean = false,
        val isDoNotText: Boolean = false,
        val hasMultipleMatches: Boolean = false,
        val hasNoMatches: Boolean = false,
        val isOtherAgentBook: Boolean = false,
        /** The office's texting number. */
        val num: String? = null,
        /** Shared by every copy, so the text being written outlives state updates. */
        var pendingMessageText: MutableState<String?> = mutableStateOf(""),
    ) {
        val isMessagingEnabled: State<Boolean> =
            mutableStateOf(!num.isNullOrBlank() && !isDoNotText && !hasMultipleMatches && !isOtherAgentBook)

        fun applyTemplate(content: String) {
            pendingMessageText.value = content
        }
    }

    var sessionId: String = ""
    var clientName: String = ""
    var clientNumber: String = ""
    var isProtectedPerson: Boolean = false

    /** The conversation's id where the route gives it (opened from the inbox). */
    var interactionId: String? = null

    val uiState = MutableStateFlow(MessageThreadState())

    /** MessageBubble and DateHeader items, oldest first. */
    val messages = MutableLiveData<SnapshotStateList<Any>>(mutableStateListOf())

    /** The office's texting number as last known: a conversation's own thread comes without the office preferences. */
    val officeNumber: String?
        get() = uiState.value.num

    /** The office's message templates by category title. */
    val dataSource: Flow<Map<String, List<ValbeZaInnerClasses.Template>>> = templatesRepository.templates.map { payload ->
        payload?.templates.orEmpty().associate { it.title.orEmpty() to it.templates.orEmpty() }
    }

    /** Loads the conversation with the client; trackEvents true leaves out the analytics event (a reload). */
    fun retrieveMessages(trackEvents: Boolean = false) {
        httpManager.makeRequestWToken(
            requestFactory.getMessagesRequest(clientId = sessionId, interactionId = null),
            MessageThreadListener(this, trackEvents),
            SessionManager.amsValbeZa,
            stubDataLocation = "demo/valbeZa/messages.json",
            onTokenRenewalError = MessageErrorCallback(this),
        )
    }

    /**
     * Assigns the unknown contact's conversation to the client the agent picked; the answer is the
     * conversation, read again as the client's.
     */
    fun assignContact(client: ValbeZaInnerClasses.Client) {
        httpManager.makeRequestWToken(
            requestFactory.getUnknownContactRequest(interactionId.orEmpty(), sessionId, client.id.orEmpty()),
            MessageThreadListener(this, true),
            SessionManager.amsValbeZa,
            onTokenRenewalError = MessageErrorCallback(this),
        )
    }

    fun clearNewMessage() {
        uiState.value.pendingMessageText.value = ""
    }

    /** Sends the text to the client; once sent the field is cleared and the thread read again. */
    fun sendMessage(text: String, phone: String) {
        val listener = object : IntuneHttpResponseListener() {
            override fun onHttpResponse(response: HttpResponse) {
                val to = response.responseBody as? SendMessageTO
                if (to?.payload != null) {
                    clearNewMessage()
                    retrieveMessages(trackEvents = true)
                } else {
                    coroutineScope.launch { DaslErrorViewModel.sendError(to?.firstError() ?: DaslResponseBody.SOMETHING_ERROR) }
                }
            }

            override fun onHttpError(response: HttpResponse) {
                if (response.status() != 302 || !retryTokenCall) {
                    coroutineScope.launch { DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR) }
                }
                super.onHttpError(response)
            }
        }
        httpManager.makeRequestWToken(
            requestFactory.getSendMessageRequest(
                clientId = sessionId,
                clientPhone = phone,
                messageBody = text,
                interactingAssociateId = SessionManager.mIndexTO?.userAssociateId.orEmpty(),
            ),
            listener,
            SessionManager.amsValbeZa,
        ) { error -> coroutineScope.launch { SendMessageFailure(error).run() } }
    }

    /** Adds a day label when the message's day differs from the one before it (always above the first). */
    fun postTimestampLabel(olderTime: String, newTime: String) {
        if (olderTime.take(10) != newTime.take(10)) {
            messages.add(DateHeader(NameFormatter.formatDate(newTime)))
        }
    }

    /** Shows an attachment marked as SPI as blocked in its message. */
    fun markAttachmentAsSpi(attachment: AttachmentTO) {
        val list = messages.value ?: return
        list.forEachIndexed { i, item ->
            val bubble = item as? MessageBubble ?: return@forEachIndexed
            val marked = bubble.attachment?.firstOrNull {
                it.attachment?.key == attachment.key && (attachment.messageId == null || it.attachment?.messageId == attachment.messageId)
            } ?: return@forEachIndexed
            marked.attachment?.isMarkedSPI = true
            list[i] = bubble.copy(attachment = bubble.attachment.toList())
        }
    }
}
