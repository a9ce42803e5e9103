/*
 * Builds the GET request for the amsCustomer-v2 index under SessionManager.indexUrl and parses the
 * JSON reply into IndexResponseTO.
 */
package com.quarebex.elbevex.network.amscustomer.index

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class IndexRequestProvider(
    private val application: Application
) : HttpRequestProvider {

    override val request: HttpRequest get() {
        val responseHandler = JsonResponseParser(IndexResponseTO::class.java)
        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .requestId(0)
            .url(SessionManager.indexUrl + "/amsCustomer-v2/index")
            .responseHandler(responseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
