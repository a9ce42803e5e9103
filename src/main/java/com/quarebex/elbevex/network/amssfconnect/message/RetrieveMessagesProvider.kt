/*
 * Builds the GET request that fetches messages for a client, choosing between two endpoints
 * depending on whether an interaction id is known. The request is rebuilt on each read of request,
 * while associateId is taken from the application once, when the provider is created.
 */
package com.quarebex.elbevex.network.amssfconnect.message

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.associateInfo
import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class RetrieveMessagesProvider(
        val application: Application,
        private val perPage: Int? = null,
        private val loggedInAssociateId: String? = null,
        private val clientId: String,
        private val interactionId: String?
) : HttpRequestProvider {

    val associateId = application.associateInfo().associateId

    override val request: HttpRequest get() {
        val responseHandler = JsonResponseParser(RetrieveMessagesTO::class.java)
        var request : HttpRequest
        // With an interaction id, messages come from that interaction's endpoint; otherwise the
        // office-wide messages list is requested together with office preferences.
        if(interactionId != null) {
            request = HttpIntuneRequestBuilder(application)
                .getMethod()
                .responseHandler(responseHandler)
                .defaultErrorText("MyMobileOffice")
                .url(
                        "${SessionManager.mIndexTO?.valbezaUrl
                            ?: ""}/office/$associateId/interactions/$interactionId/messages"
                )
                .paramOpt("associateId", if (associateId != loggedInAssociateId) loggedInAssociateId else null)
                .param("clientId", clientId)
                .paramOpt("per_page", perPage?.toString())
                .build()

        } else {
            request = HttpIntuneRequestBuilder(application)
                .getMethod()
                .responseHandler(responseHandler)
                .defaultErrorText("MyMobileOffice")
                .url(
                        "${SessionManager.mIndexTO?.valbezaUrl
                            ?: ""}/office/$associateId/messages"
                )
                .param("clientId", clientId)
                .paramOpt("per_page", perPage?.toString())
                .param("include", "officePreferences")
                .build()
        }
        return request
    }
}
