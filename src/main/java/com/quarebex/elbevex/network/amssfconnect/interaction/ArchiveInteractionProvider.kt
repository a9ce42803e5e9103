/*
 * Builds a DELETE request that archives one interaction, sends clientId, lob and intent as a JSON
 * body and parses the reply as ArchiveInteractionTO. The associate id for the URL path is read
 * once at construction, while the getter builds a new request, body and parser on every read.
 */
package com.quarebex.elbevex.network.amssfconnect.interaction

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.GsonUtil
import com.quarebex.elbevex.utils.NameFormatter

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class ArchiveInteractionProvider(
    val application: Application,
    private val loggedInAssociateId: String? = null,
    private val interactionId: String,
    val clientId: String,
    val lob: String,
    val intent: String
) : HttpRequestProvider {

    /**
     * The constructor values are copied into nullable vars because Gson serialises fields, and
     * plain constructor parameters are not fields.
     */
    class ArchiveInteractionBody(
        clientId: String,
        lob: String,
        intent: String
    ) {
        var clientId: String? = clientId
        var lob: String? = lob
        var intent: String? = intent
    }

    val associateId = NameFormatter.forApplication(application).associateId

    override val request: HttpRequest
        get() {
            val responseParser = JsonResponseParser(ArchiveInteractionTO::class.java)
            val body = ArchiveInteractionBody(clientId, lob, intent)
            val archiveBody = GsonUtil.createGson().toJson(body)
            // The associateId query value is loggedInAssociateId only when it differs from the id
            // in the path; for example, path A1 with logged-in B2 sends B2, and any other case
            // passes null.
            return HttpIntuneRequestBuilder(application)
                .deleteMethod()
                .responseHandler(responseParser)
                .defaultErrorText("MyMobileOffice")
                .bodyContentType("application/json")
                .body(archiveBody)
                .url("${SessionManager.mIndexTO?.valbezaUrl}/office/$associateId/interactions/$interactionId")
                .paramOpt("associateId", if (associateId != loggedInAssociateId) loggedInAssociateId else null)
                .build()
        }
}
