/*
 * Builds a GET request to the advanced-search URL held in the session's index data, passing the
 * caller's map as query parameters and parsing the JSON reply into AdvancedSearchTO.
 */
package com.quarebex.elbevex.network.amscustomer.customersearch

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class AdvancedSearchRequestProvider (
    private val application: Application,
    private val params: Map<String, String>
) : HttpRequestProvider {
    /**
     * A new request is built on every read of this property, so it uses the current index URL;
     * with no index loaded, a null URL reaches the builder.
     */
    override val request: HttpRequest get() {
        val responseHandler = JsonResponseParser(AdvancedSearchTO::class.java)
        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(SessionManager.mIndexTO?.advancedSearchUrl)
            .params(params)
            .responseHandler(responseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
