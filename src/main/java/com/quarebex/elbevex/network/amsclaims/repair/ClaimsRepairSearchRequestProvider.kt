/*
 * Builds a repair shop search request against the same claim repairs URL used by the
 * claim-specific lookup, and parses the reply into ClaimsRepairTO. Callers supply either a zip
 * code or a city, with an optional state.
 */
package com.quarebex.elbevex.network.amsclaims.repair

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class ClaimsRepairSearchRequestProvider(
    private val application: Application,
    private val zipCode: String?,
    private val city: String?,
    private val state: String?
) : HttpRequestProvider {

    override val request: HttpRequest get() {
        val responseHandler = JsonResponseParser(ClaimsRepairTO::class.java)

        // A city search takes precedence over a zip code search
        if (city != null) {
            return HttpIntuneRequestBuilder(application)
                .getMethod()
                .url(SessionManager.mIndexTO?.claimRepairsUrl)
                .param(CITY, city)
                .param(STATE, state ?: "")
                .bodyContentType("application/json")
                .responseHandler(responseHandler)
                .defaultErrorText("MyMobileOffice")
                .build()
        } else {
            return HttpIntuneRequestBuilder(application)
                .getMethod()
                .url(SessionManager.mIndexTO?.claimRepairsUrl)
                .param(ZIP, zipCode ?: "")
                .bodyContentType("application/json")
                .responseHandler(responseHandler)
                .defaultErrorText("MyMobileOffice")
                .build()
        }
    }

    companion object {
        private const val ZIP = "zip"
        private const val CITY = "city"
        private const val STATE = "state"
    }
}
