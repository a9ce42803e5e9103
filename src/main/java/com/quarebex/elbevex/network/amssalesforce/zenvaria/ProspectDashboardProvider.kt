/*
 * Builds a GET request for the hot-prospect count. The URL is the session's hot-prospect base URL,
 * then "/", then the code NameFormatter gives for the application context, and the response is
 * parsed into ProspectDashboardTO.
 */
package com.quarebex.elbevex.network.amssalesforce.zenvaria

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.NameFormatter
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class ProspectDashboardProvider(private val application: Application) {

    fun getRecordCount(): HttpRequest {
        val responseParser = JsonResponseParser(ProspectDashboardTO::class.java)
        val salesForceBaseUrl = SessionManager.mIndexTO?.salesforceNewHotProspectUrl
        // For a base "B" and code "X", the URL is "B/X"; with no index loaded, the base prints as
        // "null".
        val url = "$salesForceBaseUrl/" + NameFormatter.forContext(application.applicationContext).code
        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(url)
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
