/*
 * Builds, on each read of request, a GET to claimDocumentsUrl from SessionManager.mIndexTO with
 * claimId as its only parameter, and parses the JSON reply into AllDocumentsTO.
 */
package com.quarebex.elbevex.network.amsclaims.documents

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class ClaimsAllDocumentsRequestProvider(
    private val application: Application,
    private val claimId: String,
) : HttpRequestProvider {


    override val request: HttpRequest get() {
        val httpResponseHandler = JsonResponseParser(AllDocumentsTO::class.java)

        // Same URL as ClaimsDocumentRequestProvider; this one differs by sending no claimDocId
        // parameter and by parsing into AllDocumentsTO.
        return HttpIntuneRequestBuilder(application).getMethod()
            .url(SessionManager.mIndexTO?.claimDocumentsUrl)
            .param("claimId", claimId)
            .bodyContentType("application/json")
            .responseHandler(httpResponseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
