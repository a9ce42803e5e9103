/*
 * Builds a PUT request that updates one interaction with client ids for an unknown contact and
 * parses the reply as RetrieveMessagesTO. The request getter assembles a new request on each read,
 * serialising UnknownContactBody with Gson and aiming it at the office path of the associate
 * resolved when the provider is created.
 */
package com.quarebex.elbevex.network.amssfconnect

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amssfconnect.message.RetrieveMessagesTO
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.GsonUtil
import com.quarebex.elbevex.utils.NameFormatter

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class UnknownContactProvider(
    val application: Application,
    private val interactionId: String,
    private val clientId: String,
    private val multimatchClientId: String,
    private val loggedInAssociateId: String? = null,
) : HttpRequestProvider {

    class UnknownContactBody(
        val clientId: String,
        val multimatchClientId: String,
        val agentAssociateId: String?,
    )

    /**
     * Read once at construction, so every request built by this instance reuses this value.
     */
    val associateId = NameFormatter.forApplication(application).associateId

    override val request: HttpRequest
        get() {
            val responseParser = JsonResponseParser(RetrieveMessagesTO::class.java)
            // Example: associateId A1 with loggedInAssociateId B2 gives agentAssociateId B2, while
            // matching ids or a null loggedInAssociateId give null.
            val body = UnknownContactBody(
                clientId = clientId,
                multimatchClientId = multimatchClientId,
                // Only sent when acting for an associate other than the session's own
                agentAssociateId = if (associateId != loggedInAssociateId) loggedInAssociateId else null,
            )
            val jsonBody = GsonUtil.createGson().toJson(body)
            // If the session index is missing, the base URL falls back to an empty string and the
            // request gets a path-only URL.
            return HttpIntuneRequestBuilder(application)
                .methodType(HttpRequest.HttpMethod.PUT)
                .responseHandler(responseParser)
                .defaultErrorText("MyMobileOffice")
                .url("${SessionManager.mIndexTO?.valbezaUrl ?: ""}/office/$associateId/interactions/$interactionId")
                .body(jsonBody)
                .build()
        }
}
