/*
 * On each read of request, builds a new GET request to emailAutoIDCardUrl from the session's index
 * data, sends every entry of params as a request parameter and parses the JSON reply into
 * AutoIdCardTO.
 */
package com.quarebex.elbevex.network.amsproducts.autoidcard

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class AutoIDCardRequestProvider(private val application: Application, val params: Map<String, String>) : HttpRequestProvider {
    override val request: HttpRequest get() {
        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(SessionManager.mIndexTO?.emailAutoIDCardUrl)
            .params(params)
            .responseHandler(JsonResponseParser(AutoIdCardTO::class.java))
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
