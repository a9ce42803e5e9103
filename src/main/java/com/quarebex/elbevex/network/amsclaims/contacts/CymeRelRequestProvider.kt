/*
 * Builds, on each read of request, a fresh GET for one claim's contacts: a new
 * HttpIntuneRequestBuilder supplies the method, SessionManager.mIndexTO supplies the URL, and a
 * JsonResponseParser for CymeRelTO handles the reply.
 */
package com.quarebex.elbevex.network.amsclaims.contacts

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httpresponse.JsonResponseParser
import httprequest.HttpRequest

/**
 * Builds a GET for one claim's contacts. The JSON reply is parsed into CymeRelTO.
 */
class CymeRelRequestProvider(
    private val application: Application,
    private val claimId: String,
) : HttpRequestProvider {

    companion object {
        /**
         * Query parameter name under which claimId is sent.
         */
        private const val CLAIM_ID = "claimId"
    }

    override val request: HttpRequest get() {
        val httpResponseHandler = JsonResponseParser(CymeRelTO::class.java)

        val method = HttpIntuneRequestBuilder(application).getMethod()

        // If SessionManager.mIndexTO is null, null is passed as the URL.
        return method
            .url(SessionManager.mIndexTO?.cymeRelUrl)
            .param(CLAIM_ID, claimId)
            .responseHandler(httpResponseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
