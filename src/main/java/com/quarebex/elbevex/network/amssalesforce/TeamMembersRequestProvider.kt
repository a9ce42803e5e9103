/*
 * Builds a GET request for the agent office team and parses the JSON response into TeamMembersTO.
 * The base URL comes from the index payload held in SessionManager, and the current user's
 * associate id is added to it.
 */
package com.quarebex.elbevex.network.amssalesforce

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.NameFormatter
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class TeamMembersRequestProvider(private val application: Application) {
    fun getTeamMembers(): HttpRequest {
        val responseParser = JsonResponseParser(TeamMembersTO::class.java)
        val indexPayload = SessionManager.mIndexTO
        val url = indexPayload?.salesforceAgentOfficeTeamUrl

        val headers = NameFormatter.headers

        // The associateId from NameFormatter.userInfo is inserted by string template as the only
        // query parameter, without URL encoding.
        val urlWithParams = "$url?associateId=${NameFormatter.userInfo(application.applicationContext).associateId}"
        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(urlWithParams)
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
