/*
 * Builds the GET request that fetches media details for one attachment of a message and parses the
 * JSON reply into DownloadAttachmentTO.
 */
package com.quarebex.elbevex.network.amssfconnect.message.attachment

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.NameFormatter

import httpresponse.JsonResponseParser

import httprequest.HttpRequest

class DownloadAttachmentUrlProvider(
        val application: Application,
        private val interactionId: String,
        private val messageId: String,
        private val attachmentKey: String,
        private val createdOn: String
) : HttpRequestProvider {

    /**
     * Set once at construction, so a later change of associate is not picked up by this instance.
     */
    val associateId: String = NameFormatter.getAssociate(application).associateId

    /**
     * Rebuilt on each read. The base URL is taken from SessionManager.mIndexTO at that moment;
     * when it is null the URL starts with an empty string, e.g.
     * "/office/A1/interactions/I1/messages/M1/media". attachmentKey and createdOn are passed as
     * request params rather than as path segments.
     */
    override val request: HttpRequest get() {
        val handler = JsonResponseParser(DownloadAttachmentTO::class.java)
        return HttpIntuneRequestBuilder(application)
                .getMethod()
                .responseHandler(handler)
                .defaultErrorText("MyMobileOffice")
                .url(
                        "${SessionManager.mIndexTO?.valbezaUrl ?: ""}/office/" +
                        "$associateId/" +
                        "interactions/" +
                        "$interactionId/" +
                        "messages/" +
                        "$messageId/" +
                        "media"
                )
                .param("attachmentKey", attachmentKey)
                .param("createdOn", createdOn)
                .build()
    }
}
