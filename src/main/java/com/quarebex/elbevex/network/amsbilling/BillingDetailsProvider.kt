/*
 * Builds the GET request that fetches billing details for one client, sending clientId as a
 * parameter and parsing the JSON reply into a BillingDetailsTO.
 */
package com.quarebex.elbevex.network.amsbilling

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class BillingDetailsProvider(private val application: Application, private val clientId: String) :
        HttpRequestProvider {

    /**
     * This is a getter, so each read builds a new request and reads the URL from
     * SessionManager.mIndexTO at that moment. If mIndexTO is null, null is passed as the URL.
     */
    override val request: HttpRequest get() {
        val responseHandler = JsonResponseParser(BillingDetailsTO::class.java)
        return HttpIntuneRequestBuilder(application).getMethod().url(SessionManager.mIndexTO?.billingDetailsUrl).bodyContentType("application/json").param("clientId", clientId).responseHandler(responseHandler).defaultErrorText("MyMobileOffice").build()
    }
}
