/*
 * Builds a GET for one claim's payments, with claimId as the only parameter, the URL taken from
 * SessionManager.mIndexTO.claimPaymentsUrl, and the JSON reply parsed into PaymentsTO, whose
 * payload lists each payment.
 */
package com.quarebex.elbevex.network.amsclaims.payments

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class PaymentsRequestProvider(
    private val application: Application,
    private val claimId: String
) : HttpRequestProvider {

    override val request: HttpRequest get() {
        val httpResponseHandler = JsonResponseParser(PaymentsTO::class.java)

        // A new builder and parser are made on every read of request.
        return HttpIntuneRequestBuilder(application).getMethod()
            .url(SessionManager.mIndexTO?.claimPaymentsUrl)
            .param("claimId", claimId)
            .bodyContentType("application/json")
            .responseHandler(httpResponseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
