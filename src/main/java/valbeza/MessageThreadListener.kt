/*
 * Turns the response to a retrieve-messages request for one thread into state on
 * MessageThreadViewModel. When the payload carries messages, it rebuilds the message list with
 * resolved sender names and timestamp labels. It then derives the client's match status and copies
 * client details into uiState, clearing isLoading at the end. When messages are absent, on HTTP
 * errors and when authentication is required, it reports an error through DaslErrorViewModel on
 * the view model's coroutine scope. Each path records a screen-view event only when trackEvents is
 * false.
 */
package valbeza

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses
import com.quarebex.elbevex.network.amssfconnect.message.RetrieveMessagesTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.NameFormatter
import http.HttpResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import livedata.add
import androidx.compose.runtime.mutableStateListOf
import app.viewmodel.DaslErrorViewModel

/**
 * Writes directly into the view model's sessionId, messages, clientName, clientNumber and uiState,
 * so the view model holds all results and the listener keeps no state of its own.
 */
class MessageThreadListener(
    private val viewModel: MessageThreadViewModel,
    private val trackEvents: Boolean
) : IntuneHttpResponseListener() {

    override fun onHttpResponse(response: HttpResponse) {
        // The cast assumes the body is a RetrieveMessagesTO; any other body type throws
        // ClassCastException before anything is updated.
        val retrieveMessagesTO = response.body() as RetrieveMessagesTO

        val payload = retrieveMessagesTO.payload

        val retrieveMessages = payload?.messages
        // A null payload or a null messages object both take the else branch, so the existing
        // message list is left untouched there.
        if (retrieveMessages != null) {
            // Messages exist for this client
            SessionManager.setNotOptedIn(false)

            // The client can be null even when messages exist; every later use goes through safe
            // calls or null checks for that reason.
            val client = retrieveMessages.client
            // The thread's client: after an unknown contact is assigned, the client picked
            client?.id?.let { viewModel.sessionId = it }

            // Sort messages
            val comparator = MessageDateComparator<ValbeZaInnerClasses.Messages>()
            // Null entries are dropped first, and the comparator fixes the display order that the
            // timestamp labels below depend on.
            val messagesList = retrieveMessages.messagesList?.filterNotNull()?.sortedWith(comparator)

            // Agent messages whose interacting associate equals this id are labelled "Me"; if both
            // ids are null they also compare equal and get "Me".
            val currentAssociateId = SessionManager.mIndexTO?.userAssociateId

            // Clear messages list first
            viewModel.messages.value = mutableStateListOf()

            // Load all messages
            var olderTime = ""
            // olderTime starts empty, so the first message's label is posted against "" and each
            // later one against the previous message's date.
            messagesList?.forEach { message ->
                val attachments = mutableListOf<ViewableAttachment>().apply {
                    message.attachments?.forEach { attachment ->
                        add(ViewableAttachment(attachment))
                    }
                }
                // Agent and system messages both count as sent by this side; every other author
                // type is shown as the client.
                val body = MessageBubble(
                    id = message.id.orEmpty(),
                    body = message.body.orEmpty(),
                    isSender = message.authorType == ValbeZaInnerClasses.AUTHOR.AGENT.type ||
                            message.authorType == ValbeZaInnerClasses.AUTHOR.SYSTEM.type,
                    attachment = attachments,
                    date = message.dateCreated.orEmpty(),
                    interactingAgent = message.interactingAssociateId,
                    nameOfSender = when (message.authorType) {
                        ValbeZaInnerClasses.AUTHOR.AGENT.type -> {
                            if (currentAssociateId == message.interactingAssociateId) {
                                "Me"
                            } else {
                                val associateId = message.interactingAssociateId
                                val applicationContext = viewModel.getApplication<Application>().applicationContext
                                // Kept when the message has no associate id or neither lookup
                                // finds it.
                                var authorName = "Name Not Found"
                                if (associateId != null) {
                                    // Look in the book of business first, then among the office associates
                                    val bookOfBusinessItem = SessionManager.getBookOfBusinessList()
                                        .firstOrNull { it.associateId == associateId }
                                    if (bookOfBusinessItem != null) {
                                        authorName = bookOfBusinessItem.name
                                    } else {
                                        // Consulted only when the book of business has no entry
                                        // for the associate.
                                        NameFormatter.getOfficeIndex(applicationContext).officeAssociates
                                            ?.firstOrNull { it.associateId == associateId }
                                            ?.let { authorName = "${it.firstName} ${it.lastName}" }
                                    }
                                }
                                authorName
                            }
                        }
                        ValbeZaInnerClasses.AUTHOR.SYSTEM.type -> {
                            "System"
                        }
                        else -> {
                            // Reads clientName before this response sets it further down, so
                            // client messages carry the name left by the previous response, or the
                            // initial value on the first one.
                            viewModel.clientName
                        }
                    }
                )
                // Posted before the bubble is added, so any label lands ahead of the message it
                // introduces.
                viewModel.postTimestampLabel(olderTime, message.dateCreated.orEmpty())
                olderTime = message.dateCreated.orEmpty()
                viewModel.messages.add(body)
            }

            // Determine if the client is prospect
            val prospect: Boolean = if (client?.type == ValbeZaInnerClasses.TYPE.PROSPECT.type) {
                // For example, type PROSPECT gives true, a null type gives false, and any other
                // type with blank first and last names gives true.
                true
            } else if (client?.type == null) {
                false
            } else {
                // A typed client without any name counts as a prospect
                client.firstName.isNullOrBlank() && client.lastName.isNullOrBlank()
            }

            // Set client name and number here
            client?.firstName?.let { firstName ->
                viewModel.clientName = NameFormatter.formatName(
                    firstName,
                    client.middleInitial,
                    client.lastName ?: "",
                    client.suffix
                )
            }
            // A null result from formatting, such as for a missing phone, keeps the previous
            // clientNumber.
            NameFormatter.formatPhoneNumber(client?.phone)?.let {
                viewModel.clientNumber = it
            }

            // Send state update to view
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isDoNotText = client?.doNotText ?: false,
                contactNumber = viewModel.clientNumber,
                hasMultipleMatches = client?.type == ValbeZaInnerClasses.TYPE.MULTI.type,
                hasNoMatches = prospect,
                isOtherAgentBook = client?.customerOfAnotherAgent ?: false,
                contactName = viewModel.clientName,
                isProtectedPerson = client?.protectedPerson ?: viewModel.isProtectedPerson,
                num = payload?.officePreferences.let {
                    // Without office preferences the last known office number is kept.
                    if (it == null) viewModel.officeNumber else it.phone
                }
            )

            // track success event metadata
            if (!trackEvents) {
                // Only built on this path when tracking is requested as false.
                val eventMetadata = HashMap<String, String>()

                // check if first message or update message
                val message =
                    retrieveMessages.messagesList?.firstOrNull { it.authorType == ValbeZaInnerClasses.AUTHOR.AGENT.type }
                // Searches the unsorted list; with no agent-authored message the metadata is
                // prefixed "New Message;".
                val verb = if (message == null) "New Message;" else ""

                // check match status of the client
                val matchStatus = when {
                    client?.type == ValbeZaInnerClasses.TYPE.MULTI.type -> "Multiple matches found"
                    prospect -> "No matches found"
                    client?.customerOfAnotherAgent == true -> "Different BoB"
                    client?.doNotText == true -> "Do not text"
                    else -> "Match found"
                }

                // set metadata
                eventMetadata["sf.multidata"] = "$verb$matchStatus"
                // Uses the same screen-view id as the error paths, which send "N/A" as metadata
                // instead.
                viewModel.repository.trackScreenViewById(1267, eventMetadata)
            }

            // send loading false
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoading = false
            )
        } else {
            // track metadata
            val eventMetadata = HashMap<String, String>()
            // set metadata
            eventMetadata["sf.multidata"] = "N/A"
            if (!trackEvents) {
                viewModel.repository.trackScreenViewById(
                    1267,
                    eventMetadata
                )
            }
            // show error accordingly
            if (retrieveMessagesTO.errors != null) {
                // sendError is suspending, so it runs in a coroutine launched on the view model's
                // scope rather than on this callback's thread.
                val error = retrieveMessagesTO.firstError()
                viewModel.coroutineScope.launch {
                    DaslErrorViewModel.sendError(error)
                }
            } else {
                // With neither messages nor errors, the thread is marked restricted instead of
                // showing an error.
                viewModel.uiState.update {
                    it.copy(
                        isRestricted = true
                    )
                }
            }
        }
    }

    /**
     * Reporting is skipped only when the status is 302 and retryTokenCall is true; the base
     * handler still runs in every case.
     */
    override fun onHttpError(response: HttpResponse) {
        // Skip reporting when the token call is retried
        if (response.status() != 302 || !retryTokenCall) {
            // track error metadata
            val eventMetadata = HashMap<String, String>()

            // set metadata
            eventMetadata["sf.multidata"] = "N/A"
            if (!trackEvents) {
                viewModel.repository.trackScreenViewById(
                    1267,
                    eventMetadata
                )
            }

            viewModel.coroutineScope.launch {
                DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

    /**
     * Sends AUTH_NEEDED and records the event; this override does not call the base
     * implementation.
     */
    override fun onAuthenticationRequired(response: HttpResponse) {
        // track error metadata
        val eventMetadata = HashMap<String, String>()

        // set metadata
        eventMetadata["sf.multidata"] = "N/A"
        if (!trackEvents) {
            viewModel.repository.trackScreenViewById(
                1267,
                eventMetadata
            )
        }

        viewModel.coroutineScope.launch {
            DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }
}
