/*
 * Builds a DELETE request that removes one agent event, addressed by owner id and event id. The
 * response is parsed as EditEventTO.
 */
package com.quarebex.elbevex.network.amssalesforce.events

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class DeleteEventProvider(
    private val application: Application,
    private val ownerId: String,
    private val eventId: String
) : HttpRequestProvider {

    override val request: HttpRequest get() {
        // Delete shares the EditEventTO response type with UpdateEventProvider.
        val responseHandler = JsonResponseParser(
            EditEventTO::class.java
        )
        // The base URL is resolved from the session each time request is read. If mIndexTO is
        // null, the template writes the text "null", giving a URL such as "null/o1/event/e9".
        val baseUrl: String? = SessionManager.mIndexTO?.salesforceAgentEventUrl
        return HttpIntuneRequestBuilder(application)
            .deleteMethod()
            .url("${baseUrl}/${ownerId}/event/${eventId}")
            .bodyContentType("application/json")
            .responseHandler(responseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
