/*
 * Builds a GET for a single claim document, identified by the pair claimId and claimDocId sent as
 * parameters, against the shared claimDocumentsUrl from SessionManager.mIndexTO, with the JSON
 * reply parsed into DocumentTO.
 */
package com.quarebex.elbevex.network.amsclaims.documents

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class ClaimsDocumentRequestProvider(
    private val application: Application,
    private val claimId: String,
    private val claimDocId: String
) : HttpRequestProvider {

    override val request: HttpRequest get() {
        val httpResponseHandler = JsonResponseParser(DocumentTO::class.java)

        return HttpIntuneRequestBuilder(application).getMethod()
            .url(SessionManager.mIndexTO?.claimDocumentsUrl)
            .param("claimId", claimId)
            .param("claimDocId", claimDocId)
            .bodyContentType("application/json")
            .responseHandler(httpResponseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
