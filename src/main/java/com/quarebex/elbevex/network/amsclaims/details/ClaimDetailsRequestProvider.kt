/*
 * Builds, on each read of request, a GET for one claim's details, with claimId as a parameter, the
 * URL taken from SessionManager.mIndexTO, and the JSON reply parsed into ClaimDetailsTO.
 */
package com.quarebex.elbevex.network.amsclaims.details

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class ClaimDetailsRequestProvider(
    private val application: Application,
    private val claimId: String,
) : HttpRequestProvider {

    companion object {
        private const val CLAIM_ID = "claimId"
    }

    override val request: HttpRequest get() {
        val httpResponseHandler = JsonResponseParser(ClaimDetailsTO::class.java)

        val method = HttpIntuneRequestBuilder(application).getMethod()

        // Unlike CymeRelRequestProvider, this GET also declares a JSON body content type.
        return method
            .url(SessionManager.mIndexTO?.claimDetailsUrl)
            .param(CLAIM_ID, claimId)
            .bodyContentType("application/json")
            .responseHandler(httpResponseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
