/*
 * Builds the PUT request that marks one attachment, identified by its key and creation time, and
 * parses the reply into MarkSPITO. It targets the same media path as
 * DownloadAttachmentUrlProvider, but sends a JSON body instead of params.
 */
package com.quarebex.elbevex.network.amssfconnect.message.attachment

import android.app.Application

import com.google.gson.GsonBuilder
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.NameFormatter

import httpresponse.JsonResponseParser

import httprequest.HttpRequest

class MarkSPIProvider(
        val application: Application,
        private val interactionId: String,
        private val messageId: String,
        private val markSPIJson: MarkSPIBody
) : HttpRequestProvider {

    /**
     * Set once at construction, like in DownloadAttachmentUrlProvider.
     */
    val associateId: String = NameFormatter.getAssociate(application).associateId

    override val request: HttpRequest get() {
        val handler = JsonResponseParser(MarkSPITO::class.java)
        // Gson names the JSON fields after the properties, e.g.
        // {"createdOn":"c1","key":"k1","isMarkedSPI":true}.
        val gson = GsonBuilder().create().toJson(markSPIJson, MarkSPIBody::class.java)
        return HttpIntuneRequestBuilder(application)
                .methodType(HttpRequest.HttpMethod.PUT)
                .responseHandler(handler)
                .body(gson)
                .bodyContentType("application/json")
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
                .build()
    }

    /**
     * isMarkedSPI defaults to true, so a caller giving only createdOn and key asks for the mark;
     * passing false sends false instead.
     */
    class MarkSPIBody(
            val createdOn: String,
            val key: String,
            val isMarkedSPI: Boolean = true
    )
}
