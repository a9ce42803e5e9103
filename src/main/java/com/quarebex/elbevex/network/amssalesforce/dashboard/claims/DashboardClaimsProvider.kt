/*
 * Builds the HTTP request for the dashboard claims service and parses its JSON reply into
 * DashboardClaimsTO. The URL is made from the claims base URL held in the session index, a slash,
 * and the associate id from the app settings.
 */
package com.quarebex.elbevex.network.amssalesforce.dashboard.claims

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.NameFormatter
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class DashboardClaimsProvider(
    private val application: Application
) : HttpRequestProvider {

    /**
     * The getter builds a new request on each read, so the URL reflects the session index and
     * settings at that moment.
     */
    override val request: HttpRequest
        get() {
            val url = getDashboardServiceUrl()

            val responseHandler = JsonResponseParser(DashboardClaimsTO::class.java)

            return HttpIntuneRequestBuilder(application)
                .getMethod()
                .url(url)
                .responseHandler(responseHandler)
                .defaultErrorText("MyMobileOffice")
                .build()
        }

    private fun getDashboardServiceUrl(): String {

        val settings = NameFormatter.getSettings(application.applicationContext)

        return SessionManager.mIndexTO?.salesforceClaimsUrl + "/" + settings.associateId
    }
}
