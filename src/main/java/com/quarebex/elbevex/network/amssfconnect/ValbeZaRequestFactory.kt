/*
 * Gives the screens one place to build each request of the messaging service. Every method creates
 * the matching provider from the application context and hands back its request. The two client
 * searches are the exception: they call a search method on the provider. Nothing is kept between
 * calls.
 */
package com.quarebex.elbevex.network.amssfconnect

import android.app.Application
import android.content.Context
import com.quarebex.elbevex.network.amssfconnect.interaction.ArchiveInteractionProvider
import com.quarebex.elbevex.network.amssfconnect.interaction.ArchivePicklistProvider
import com.quarebex.elbevex.network.amssfconnect.interaction.FollowUpInteractionProvider
import com.quarebex.elbevex.network.amssfconnect.interaction.HideInteractionProvider
import com.quarebex.elbevex.network.amssfconnect.interaction.RetrieveInteractionProvider
import com.quarebex.elbevex.network.amssfconnect.interaction.SearchClientsProvider
import com.quarebex.elbevex.network.amssfconnect.message.RetrieveMessagesProvider
import com.quarebex.elbevex.network.amssfconnect.message.SendMessageProvider
import com.quarebex.elbevex.network.amssfconnect.message.TemplatesProvider
import com.quarebex.elbevex.network.amssfconnect.message.attachment.DownloadAttachmentUrlProvider
import com.quarebex.elbevex.network.amssfconnect.message.attachment.MarkSPIProvider
import httprequest.HttpRequest

/**
 * Requests of the messaging service (valbezaUrl). Each call builds a fresh provider, so the index
 * URL and the session's associate id are read at the time of the call.
 */
class ValbeZaRequestFactory(context: Context) {
    /**
     * The factory keeps the application context, not the one it is given. The cast throws if that
     * context is not an Application.
     */
    private val application: Application = context.applicationContext as Application

    /**
     * The defaults are no associate id, no status filter, include off, the provider's
     * INTERACTION_LIMIT and no nextToken. All of them are forwarded unchanged, in this order.
     */
    fun getInteractionsRequest(
        loggedInAssociateId: String? = null,
        status: RetrieveInteractionProvider.Companion.STATUS? = null,
        include: Boolean = false,
        limit: Int = RetrieveInteractionProvider.INTERACTION_LIMIT,
        nextToken: String? = null
    ): HttpRequest {
        return RetrieveInteractionProvider(application, loggedInAssociateId, status, include, limit, nextToken).request
    }

    /**
     * starring is passed through as is; FollowUpInteractionProvider decides what it does.
     */
    fun getFollowUpInteractionRequest(interactionId: String, clientId: String, starring: Boolean): HttpRequest {
        return FollowUpInteractionProvider(application, interactionId, clientId, starring).request
    }

    /**
     * Unlike the follow-up call, shouldHide comes before clientId here, so keep the order when
     * changing callers.
     */
    fun getHideInteractionRequest(interactionId: String, shouldHide: Boolean, clientId: String): HttpRequest {
        return HideInteractionProvider(application, interactionId, shouldHide, clientId).request
    }

    /**
     * UnknownContactProvider lives in this package, so it needs no import. Both client ids are
     * forwarded in the order given.
     */
    fun getUnknownContactRequest(
        interactionId: String,
        clientId: String,
        multimatchClientId: String,
        loggedInAssociateId: String? = null
    ): HttpRequest {
        return UnknownContactProvider(application, interactionId, clientId, multimatchClientId, loggedInAssociateId).request
    }

    /**
     * loggedInAssociateId has a default but comes first, so callers that leave it out must name
     * the arguments that follow.
     */
    fun getArchiveInteractionRequest(
        loggedInAssociateId: String? = null,
        interactionId: String,
        clientId: String,
        lob: String,
        intent: String
    ): HttpRequest {
        return ArchiveInteractionProvider(application, loggedInAssociateId, interactionId, clientId, lob, intent).request
    }

    /**
     * The picklist request takes no arguments beyond the application context.
     */
    fun getArchivePicklistRequest(): HttpRequest {
        return ArchivePicklistProvider(application).request
    }

    /**
     * Reads no request property; it returns what searchByName builds. firstName may be null, but
     * lastName is required.
     */
    fun searchClientsByName(firstName: String? = null, lastName: String, exactMatch: Boolean): HttpRequest {
        return SearchClientsProvider(application).searchByName(firstName, lastName, exactMatch)
    }

    /**
     * Uses a fresh SearchClientsProvider, like the name search.
     */
    fun searchClientsByPhoneNumber(phoneNumber: String): HttpRequest {
        return SearchClientsProvider(application).searchByPhoneNumber(phoneNumber)
    }

    /**
     * interactionId is nullable but has no default, so it must always be passed, usually by name
     * after the defaulted arguments.
     */
    fun getMessagesRequest(
        perPage: Int? = null,
        loggedInAssociateId: String? = null,
        clientId: String,
        interactionId: String?
    ): HttpRequest {
        return RetrieveMessagesProvider(application, perPage, loggedInAssociateId, clientId, interactionId).request
    }

    /**
     * Only interactionId is optional; the other values are forwarded in this order.
     */
    fun getSendMessageRequest(
        clientId: String,
        clientPhone: String,
        messageBody: String,
        interactingAssociateId: String,
        interactionId: String? = null
    ): HttpRequest {
        return SendMessageProvider(application, clientId, clientPhone, messageBody, interactingAssociateId, interactionId).request
    }

    /**
     * This is a property, not a function: each read builds a new TemplatesProvider and a new
     * request.
     */
    val templates: HttpRequest
        get() = TemplatesProvider(application).request

    fun getDownloadAttachmentUrlRequest(
        interactionId: String,
        messageId: String,
        attachmentKey: String,
        createdOn: String
    ): HttpRequest {
        return DownloadAttachmentUrlProvider(application, interactionId, messageId, attachmentKey, createdOn).request
    }

    /**
     * markSPIJson is the provider's own body type and is handed over unchanged.
     */
    fun getMarkSPIRequest(interactionId: String, messageId: String, markSPIJson: MarkSPIProvider.MarkSPIBody): HttpRequest {
        return MarkSPIProvider(application, interactionId, messageId, markSPIJson).request
    }
}
