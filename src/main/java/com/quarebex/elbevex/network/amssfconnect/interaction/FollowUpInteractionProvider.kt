/*
 * Builds a PUT request that sets or clears the starred flag on one interaction, sends clientId and
 * isStarred as JSON and parses the reply as FollowUpInteractionTO.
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

class FollowUpInteractionProvider(
    val application: Application,
    private val interactionId: String,
    val clientId: String,
    private val starring: Boolean
) : HttpRequestProvider {

    /**
     * Gson writes these property names, so renaming clientId or isStarred changes the JSON the
     * endpoint receives.
     */
    class StarInteractionBody(
        var clientId: String,
        var isStarred: Boolean
    )

    override val request: HttpRequest
        get() {
            val responseParser = JsonResponseParser(FollowUpInteractionTO::class.java)
            val body = StarInteractionBody(clientId, starring)
            val followUpBody = GsonUtil.createGson().toJson(body)

            // The associate id is looked up on every build instead of being stored. Starred
            // interactions are what RetrieveInteractionProvider asks for with STATUS.FOLLOWUP.
            return HttpIntuneRequestBuilder(application)
                .methodType(HttpRequest.HttpMethod.PUT)
                .responseHandler(responseParser)
                .defaultErrorText("MyMobileOffice")
                .bodyContentType("application/json")
                .body(followUpBody)
                .url("${SessionManager.mIndexTO?.valbezaUrl}/office/${NameFormatter.forApplication(application).associateId}/interactions/$interactionId")
                .build()
        }

}
