/*
 * Builds a GET request for the agent events listed under the session's current office. An optional
 * date range is passed as query parameters, and the response is parsed into EventListTO.
 */
package com.quarebex.elbevex.network.amssalesforce.events

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class EventListProvider(
    private val application: Application,
    private val startDate: String? = null,
    private val endDate: String? = null,
) : HttpRequestProvider {

    override val request: HttpRequest get() {
        val responseHandler = JsonResponseParser(
            EventListTO::class.java
        )
        val baseUrl: String? = SessionManager.mIndexTO?.salesforceAgentEventUrl
        // The list is keyed by the session's office id, unlike delete and update, which use an
        // owner id. A null office id becomes the text "null" in the path.
        val officeId: String? = SessionManager.officeId
        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url("${baseUrl}/${officeId}/list")
            .paramOpt("startDate", startDate)
            .paramOpt("endDate", endDate)
            .responseHandler(responseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
