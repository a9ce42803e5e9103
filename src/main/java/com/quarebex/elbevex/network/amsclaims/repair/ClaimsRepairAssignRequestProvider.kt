/*
 * Builds the GET request to the session's claim repairs URL that carries the claim, vehicle and
 * participant identifiers plus a closed-claim flag. The JSON reply is parsed into AssignRepairTO.
 */
package com.quarebex.elbevex.network.amsclaims.repair

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class ClaimsRepairAssignRequestProvider(
    private val application: Application,
    private val claimId: String,
    private val vehNum: String,
    private val estimatingId: String?,
    private val participantId: String?,
    private val isClosedClaim: Boolean
) : HttpRequestProvider {

    override val request: HttpRequest get() {
        val responseHandler = JsonResponseParser(AssignRepairTO::class.java)

        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(SessionManager.mIndexTO?.claimRepairsUrl)
            .param("claimId", claimId)
            .param("vehNum", vehNum)
            .param("estimatingId", estimatingId ?: "")
            .param("participantId", participantId ?: "")
            .param("closedClaim", isClosedClaim.toString())
            .bodyContentType("application/json")
            .responseHandler(responseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
