/*
 * Builds the claims summary GET request: the URL comes from whatever index SessionManager holds
 * when request is read, and the client id and policy number go along as parameters. The JSON reply
 * is mapped into ClaimsSummaryTO, and failures fall back to the given default error text.
 */
package com.quarebex.elbevex.network.amsclaims

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httpresponse.JsonResponseParser
import httprequest.HttpRequest

/**
 * The claims of one client, or of one of its policies when a policy number is given.
 */
class ClaimsSummaryRequestProvider(
    private val application: Application,
    private val clientId: String,
    private val policyNumber: String? = null
) : HttpRequestProvider {

    override val request: HttpRequest get() {
        // A new parser is made for each build, bound to ClaimsSummaryTO, so every request maps its
        // reply into that type.
        val responseHandler = JsonResponseParser(ClaimsSummaryTO::class.java)
        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(SessionManager.mIndexTO?.claimSummaryUrl)
            .param(CLIENT_ID, clientId)
            .paramOpt(POLICY_NUMBER, policyNumber)
            .responseHandler(responseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }

    /**
     * These are the parameter names sent with the request, kept private to this provider.
     */
    companion object {
        private const val CLIENT_ID = "clientId"
        private const val POLICY_NUMBER = "policyNumber"
    }
}
