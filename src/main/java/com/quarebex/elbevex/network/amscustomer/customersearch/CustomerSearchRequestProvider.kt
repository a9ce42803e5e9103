/*
 * Builds a GET request to the customer-search URL from the session's index data, sending the
 * associate id from session info and the caller's search text, and parsing the JSON reply into
 * CustomerSearchTO.
 */
package com.quarebex.elbevex.network.amscustomer.customersearch

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.NameFormatter
import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class CustomerSearchRequestProvider(
    private val application: Application,
    private val searchParams: String
) : HttpRequestProvider {
    /**
     * Each read rebuilds the request and looks up the associate id again.
     */
    override val request: HttpRequest get() {
        val responseHandler = JsonResponseParser(CustomerSearchTO::class.java)
        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(SessionManager.mIndexTO?.customerSearchUrl ?: "")
            .param("associateID", NameFormatter.sessionInfo(application.applicationContext).associateId)
            .param("searchTerms", searchParams)
            .responseHandler(responseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
