/*
 * Builds the GET request for an account's billing payment history, sending the account number and
 * billing type as parameters and parsing the JSON reply into a BillingPaymentHistoryTO.
 */
package com.quarebex.elbevex.network.amsbilling

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class BillingPaymentHistoryProvider(private val application: Application, private val accountNumber: String, private val billingType: String) :
        HttpRequestProvider {

    /**
     * A new request is built on each read, with the URL taken from SessionManager.mIndexTO at that
     * time. Unlike the billing details request, no body content type is set.
     */
    override val request: HttpRequest get() {
        val responseHandler = JsonResponseParser(BillingPaymentHistoryTO::class.java)
        return HttpIntuneRequestBuilder(application).getMethod().url(SessionManager.mIndexTO?.billingPaymentUrl)
            .param("accountNumber", accountNumber).param("billingType", billingType)
            .responseHandler(responseHandler).defaultErrorText("MyMobileOffice").build()
    }
}
