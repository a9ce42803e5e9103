/*
 * Turns product-related inputs into HttpRequest objects by delegating to the policy,
 * production-manager and auto ID card providers. Each method creates a new provider bound to the
 * stored Application, so no request state carries over between calls.
 */
package com.quarebex.elbevex.network.amsproducts

import android.app.Application
import android.content.Context

import com.quarebex.elbevex.network.amsproducts.autoidcard.AutoIDCardRequestProvider
import com.quarebex.elbevex.network.amsproducts.policies.PolicyRequestProvider
import com.quarebex.elbevex.network.amsproducts.productionmanager.ProductionManagerRequestProvider

import httprequest.HttpRequest

class ProductsHttpRequestFactory(context: Context) {

    /**
     * Keeps the application context rather than the caller's context, because the providers take
     * an Application; the cast throws if applicationContext is not an Application.
     */
    private var application = context.applicationContext as Application

    fun getAutoPolicyDetail(agreementAccessKey: String, physicalObjNumber: String): HttpRequest {
        return PolicyRequestProvider(application).getAutoDetailRequest(agreementAccessKey, physicalObjNumber)
    }

    /**
     * When useLocationNumber is false, locationNumber is ignored and the one-argument overload
     * builds the request without explicit timeouts. For example, true with locationNumber "2" adds
     * locationNumber=2 and 15000/15000 timeouts.
     */
    fun getFirePolicyDetail(agreementAccessKey: String, locationNumber: String, useLocationNumber: Boolean): HttpRequest {
        return if (useLocationNumber) {
            PolicyRequestProvider(application).getFireDetailRequest(agreementAccessKey, locationNumber)
        } else {
            PolicyRequestProvider(application).getFireDetailRequest(agreementAccessKey)
        }
    }

    fun getProductionManagerRequest(params: Map<String, String>): HttpRequest {
        return ProductionManagerRequestProvider(application, params).request
    }

    /**
     * Emailing a policy is served by the auto ID card provider, and params pass through unchanged
     * as request parameters.
     */
    fun getSendPolicyToEmailRequest(params: Map<String, String>): HttpRequest {
        return AutoIDCardRequestProvider(application, params).request
    }

    fun getSummaryRequest(clientId: String): HttpRequest {
        return PolicyRequestProvider(application).getPolicySummaryRequest(clientId)
    }
}
