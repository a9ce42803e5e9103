/*
 * Builds a GET for a claim's estimates, sending claimId, an optional vehicle number and the line
 * of business as parameters to claimEstimatesUrl from SessionManager.mIndexTO; the JSON reply is
 * parsed into EstimatesTO.
 */
package com.quarebex.elbevex.network.amsclaims.estimates

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class EstimatesRequestProvider(
    private val application: Application,
    private val claimId: String,
    private val vehNum: String?,
    private val lineOfBusiness: String,
) : HttpRequestProvider {

    companion object {
        private const val CLAIM_ID = "claimId"
        private const val VEHICLE_NUMBER = "vehicleNumber"
        private const val LINE_OF_BUSINESS = "lob"
    }

    override val request: HttpRequest get() {
        val httpResponseHandler = JsonResponseParser(EstimatesTO::class.java)

        val builder = HttpIntuneRequestBuilder(application).getMethod()
            .url(SessionManager.mIndexTO?.claimEstimatesUrl)
            .param(CLAIM_ID, claimId)

        // vehicleNumber is sent only when vehNum is non-null, so a null vehNum yields just claimId
        // and lob; the builder is held in a variable so this conditional step can sit between the
        // other parameters.
        vehNum?.let {
            builder.param(VEHICLE_NUMBER, it)
        }

        return builder
            .param(LINE_OF_BUSINESS, lineOfBusiness)
            .bodyContentType("application/json")
            .responseHandler(httpResponseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
