/*
 * Builds a GET request for one customer's detail record, keyed by client id, and parses the JSON
 * reply into AccountDetailTO.
 */
package com.quarebex.elbevex.network.amscustomer.account

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class AccountDetailRequestProvider(private val application: Application, private val clientId: String) : HttpRequestProvider {

    override val request: HttpRequest
        get() {
            // Each read of request builds a new request. A missing index or detail URL falls back
            // to an empty URL string, and the id is sent under the parameter name clientID.
            return HttpIntuneRequestBuilder(application).getMethod()
                .url(SessionManager.mIndexTO?.customersDetailUrl ?: "")
                .param("clientID", clientId)
                .responseHandler(JsonResponseParser(AccountDetailTO::class.java))
                .defaultErrorText("MyMobileOffice")
                .build()
        }
}
