/*
 * Builds a GET request for the hot-prospect list. It uses the same base URL and formatted code as
 * the dashboard count, adds "/list", and parses the response into ProspectListTO.
 */
package com.quarebex.elbevex.network.amssalesforce.zenvaria

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.NameFormatter
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class ProspectListProvider(private val application: Application) {

    fun getRecordCount(): HttpRequest {
        val responseParser = JsonResponseParser(ProspectListTO::class.java)
        val salesForceBaseUrl = SessionManager.mIndexTO?.salesforceNewHotProspectUrl
        // For a base "B" and code "X", the URL is "B/X/list"; with no index loaded, the base
        // prints as "null".
        val url = "$salesForceBaseUrl/" + NameFormatter.forContext(application.applicationContext).code + "/list"
        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(url)
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }

}
