/*
 * Turns a Context into its Application and hands out billing requests, creating a fresh provider
 * for each call and returning its request.
 */
package com.quarebex.elbevex.network.amsbilling

import android.app.Application
import android.content.Context

import httprequest.HttpRequest

class BillingHttpRequestFactory(context: Context) {
    /**
     * The cast assumes applicationContext is an Application. If it is not, construction fails with
     * a ClassCastException.
     */
    private val application: Application = context.applicationContext as Application

    fun getBillingDetails(clientId: String): HttpRequest =
            BillingDetailsProvider(application, clientId).request

    fun getBillingPaymentHistory(accountNumber: String, billingType: String): HttpRequest =
            BillingPaymentHistoryProvider(application,accountNumber,billingType).request
}
