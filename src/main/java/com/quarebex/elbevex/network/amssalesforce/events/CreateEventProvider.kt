/*
 * Builds the POST request that creates an agent event. The URL comes from the session's
 * salesforceAgentEventUrl. The JSON body is the item's createBackendBody serialized with Gson, and
 * the response is parsed into CreateEventTO. The getter rebuilds everything on each access, so it
 * reflects the item's dates and session values at that moment.
 */
package com.quarebex.elbevex.network.amssalesforce.events

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.GsonUtil
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class CreateEventProvider(
        private val application: Application,
        private val createEventBody: AgentEventItem)
    : HttpRequestProvider
{
    override val request: HttpRequest
        get() {
            val tObjectTypeResponseParser = JsonResponseParser(CreateEventTO::class.java)
            val index = SessionManager.mIndexTO
            val urlEndpoint = index?.salesforceAgentEventUrl.toString()
            val jsonBody = createEventBody.createBackendBody()
            val postString = GsonUtil.createGson().toJson(jsonBody)

            return HttpIntuneRequestBuilder(application)
                    .postMethod()
                    .url(urlEndpoint)
                    .body(postString)
                    .bodyContentType("application/json")
                    .responseHandler(tObjectTypeResponseParser)
                    .defaultErrorText("MyMobileOffice")
                    .build()
        }
}
