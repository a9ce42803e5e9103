/*
 * Builds the GET request for repair shops tied to one claim, sending claimId, vehNum and
 * participantId to the session's claim repairs URL and parsing the JSON reply into ClaimsRepairTO.
 * All three identifiers are non-null here, so they are passed straight through without defaults.
 */
package com.quarebex.elbevex.network.amsclaims.repair

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class ClaimsRepairRequestProvider(
    private val application: Application,
    private val claimId: String,
    private val vehNum: String,
    private val participantId: String
) : HttpRequestProvider {

    /**
     * A new request is assembled on each read of this property.
     */
    override val request: HttpRequest get() {
        val responseHandler = JsonResponseParser(ClaimsRepairTO::class.java)

        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(SessionManager.mIndexTO?.claimRepairsUrl)
            .param("claimId", claimId)
            .param("vehNum", vehNum)
            .param("participantId", participantId)
            .bodyContentType("application/json")
            .responseHandler(responseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
