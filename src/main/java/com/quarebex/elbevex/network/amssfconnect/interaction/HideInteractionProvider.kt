/*
 * Builds a PUT request that hides or unhides one interaction and parses the reply with
 * FollowUpInteractionTO, the same type the starring request uses.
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

class HideInteractionProvider(
    val application: Application,
    private val interactionId: String,
    private val shouldHide: Boolean,
    private val clientId: String
) : HttpRequestProvider {

    /**
     * Gson serialises this class, so associateId goes in the body as well as in the URL path.
     */
    class HideInteractionBody(
        var isHidden: Boolean,
        val clientId: String,
        val associateId: String
    )

    override val request: HttpRequest
        get() {
            val responseParser = JsonResponseParser(FollowUpInteractionTO::class.java)
            // NameFormatter is called here and again for the URL, so both uses read the associate
            // id at build time. A shouldHide of true sends isHidden true.
            val body = HideInteractionBody(shouldHide, clientId, NameFormatter.forApplication(application).associateId)
            val hideBody = GsonUtil.createGson().toJson(body)

            // The body is explicitly labelled application/json before it is attached.
            return HttpIntuneRequestBuilder(application)
                .methodType(HttpRequest.HttpMethod.PUT)
                .responseHandler(responseParser)
                .defaultErrorText("MyMobileOffice")
                .bodyContentType("application/json")
                .body(hideBody)
                .url("${SessionManager.mIndexTO?.valbezaUrl}/office/${NameFormatter.forApplication(application).associateId}/interactions/$interactionId")
                .build()
        }
}
