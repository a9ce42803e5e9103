/*
 * Builds the GET request for one claim's progress, reading the endpoint from the session index
 * each time the request property is read, so a replaced index is used on the next read. The reply
 * is parsed as JSON into ClaimsProgressTO. clientId and claimId are always sent, while roleType,
 * lob and vehNum are added only when they are non-null.
 */
package com.quarebex.elbevex.network.amsclaims.progress

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class ClaimsProgressRequestProvider(
    private val application: Application,
    private val clientId: String,
    private val claimId: String,
    private val roleType: String? = null,
    private val lob: String? = null,
    private val vehNum: String? = null
) : HttpRequestProvider {

    /**
     * Computed getter: a new builder and parser are made on every access, so nothing is cached
     * between reads.
     */
    override val request: HttpRequest get() {
        val responseHandler = JsonResponseParser(ClaimsProgressTO::class.java)

        val requestBuilder = HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(SessionManager.mIndexTO?.claimProgressUrl)
            .param("clientId", clientId)
            .param("claimId", claimId)
            .bodyContentType("application/json")
            .responseHandler(responseHandler)
            .defaultErrorText("MyMobileOffice")

        // Any role type present is sent as "NI"
        if(roleType != null) {
            requestBuilder.param(ROLE_TYPE, "NI")
        }
        // An empty string is still non-null, so it is sent as an empty lob parameter rather than
        // being left out.
        if(lob != null) {
            requestBuilder.param(LOB, lob)
        }
        if(vehNum != null) {
            requestBuilder.param(VEH_NUM, vehNum)
        }
        return requestBuilder.build()
    }

    companion object {
        private const val CLIENT_ID = "clientId"
        private const val CLAIM_ID = "claimId"
        private const val ROLE_TYPE = "roleType"
        private const val LOB = "lob"
        private const val VEH_NUM = "vehNum"
    }
}
