/*
 * Builds the GET request for the current associate's claim list. The URL is the session's claims
 * base URL plus the associate id and "/list", and the reply is parsed into `DashboardClaimListTO`.
 */
package com.quarebex.elbevex.network.amssalesforce.dashboard.claims

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.NameFormatter
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class DashboardClaimListProvider(private val application: Application): HttpRequestProvider {



    override val request: HttpRequest
        get() {
            // Read on each access of `request`, so the URL always carries the signed-in user's id
            // at that moment.
            val associateId =
                NameFormatter.getUserInfo(application.applicationContext).associateId

            val responseHandler = JsonResponseParser(DashboardClaimListTO::class.java)

            // With base "…/claims" and id 123 the URL is "…/claims/123/list"; if the index is
            // missing, the base part becomes the text "null".
            val url = "${SessionManager.mIndexTO?.salesforceClaimsUrl}/$associateId/list"

            return HttpIntuneRequestBuilder(application).getMethod()
                .url(url)
                .responseHandler(responseHandler)
                .defaultErrorText("MyMobileOffice")
                .build()
        }
}
