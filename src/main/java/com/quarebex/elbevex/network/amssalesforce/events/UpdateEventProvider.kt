/*
 * Builds a PATCH request that updates one agent event. The item is serialized to JSON with Gson,
 * and the response is parsed as EditEventTO, as for delete.
 */
package com.quarebex.elbevex.network.amssalesforce.events

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.GsonUtil

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class UpdateEventProvider(
    private val application: Application,
    private val ownerId: String,
    private val eventItem: AgentEventItem
) : HttpRequestProvider {

    override val request: HttpRequest get() {
        val responseHandler = JsonResponseParser(
            EditEventTO::class.java
        )
        val baseUrl: String? = SessionManager.mIndexTO?.salesforceAgentEventUrl
        // The body is built by the item's createUpdateBackendBody and serialized each time request
        // is read, so it reflects the item's state at that moment.
        val reqBody: String = GsonUtil.createGson().toJson(eventItem.createUpdateBackendBody())
        return HttpIntuneRequestBuilder(application)
            .methodType(HttpRequest.HttpMethod.PATCH)
            .url("${baseUrl}/${ownerId}/event/${eventItem.eventId}")
            .bodyContentType("application/json")
            .body(reqBody)
            .responseHandler(responseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }

    /**
     * A mutable holder of six strings. Its first four property names match the JSON fields that
     * EventListTO.Event reads.
     */
    class EditEventProviderBody(
        var eventName: String,
        var location: String,
        var startDateTime: String,
        var endDateTime: String,
        var ownerId: String,
        var eventId: String,
    )
}
