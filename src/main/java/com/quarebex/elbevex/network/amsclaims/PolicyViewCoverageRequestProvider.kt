/*
 * Builds the HTTP request that fetches policy coverage for one claim, and its JSON reply is parsed
 * into PolicyViewCoverageTO.
 */
package com.quarebex.elbevex.network.amsclaims

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class PolicyViewCoverageRequestProvider(
    private val application: Application,
    private val claimId: String,
    private val dateOfLoss: String
) : HttpRequestProvider {

    /**
     * Because this is a getter, every read builds a fresh GET request. The URL comes from
     * SessionManager.mIndexTO and is null when that object is null, while claimId and dateOfLoss
     * are sent unchanged.
     */
    override val request: HttpRequest get() {
        val responseParser = JsonResponseParser(PolicyViewCoverageTO::class.java)
        val requestBuilder = HttpIntuneRequestBuilder(application)
        return requestBuilder.getMethod()
            .url(SessionManager.mIndexTO?.claimPolicyUrl)
            .param("claimId", claimId)
            .param("dateOfLoss", dateOfLoss)
            .bodyContentType("application/json")
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
