/*
 * Builds the POST request that sends a message to a client. Constructor values are nested into
 * SendMessageBody, serialized with the Gson from GsonUtil and posted to the office messages
 * endpoint, with the reply parsed as SendMessageTO. The body is rebuilt on each read of request.
 */
package com.quarebex.elbevex.network.amssfconnect.message

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.GsonUtil
import com.quarebex.elbevex.utils.associateInfo
import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class SendMessageProvider(
    val application: Application,
    private val clientId: String,
    private val clientPhone: String,
    private val messageBody: String,
    private val interactingAssociateId: String,
    private val interactionId: String? = null
) : HttpRequestProvider {

    /**
     * Read once at construction and used in the URL path, separate from interactingAssociateId,
     * which travels in the body.
     */
    val associateId = application.associateInfo().associateId

    override val request: HttpRequest get() {
        // The JSON takes the shape interactionId, client {id, phone}, message {body,
        // interactingAssociateId}, mirroring the three classes below.
        val sendMessageBody = SendMessageBody(
            interactionId,
            ClientBody(clientId, clientPhone),
            MessageBody(messageBody, interactingAssociateId)
        )
        val json = GsonUtil.createGson().toJson(sendMessageBody)
        val responseHandler = JsonResponseParser(SendMessageTO::class.java)

        return HttpIntuneRequestBuilder(application)
            .responseHandler(responseHandler)
            .postMethod()
            .bodyContentType("application/json")
            .url("${SessionManager.mIndexTO?.valbezaUrl
                ?: ""}/office/$associateId/messages")
            .body(json)
            .build()
    }

    class SendMessageBody(
        var interactionId: String?,
        var client: ClientBody?,
        var message: MessageBody?
    )

    class ClientBody(
        var id: String?,
        var phone: String?
    )

    class MessageBody(
        var body: String?,
        var interactingAssociateId: String?,
    )
}
