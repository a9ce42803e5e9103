/*
 * Builds GET requests for fire and auto policy details and for a client's policy summary. Each
 * request reads its endpoint URL from SessionManager.mIndexTO at call time. Every method starts a
 * fresh HttpIntuneRequestBuilder, and the detail requests carry a productLine code, F for fire and
 * A for auto. Each request parses its JSON body into the matching transfer object. The detail
 * requests that name a location or physical object set 15000/15000 timeouts, and the others keep
 * the builder's defaults.
 */
package com.quarebex.elbevex.network.amsproducts.policies

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class PolicyRequestProvider(private val application: Application) {

    /**
     * The locationNumber parameter narrows the fire detail to one location; the overload below
     * serves callers that have no location.
     */
    fun getFireDetailRequest(agreementAccessKey: String, locationNumber: String): HttpRequest {
        return HttpIntuneRequestBuilder(application)
                .getMethod()
                .url(SessionManager.mIndexTO?.fireDetailUrl)
                .param("productLine", "F")
                .param("agreementAccessKey", agreementAccessKey)
                .param("locationNumber", locationNumber)
                .timeouts(15000, 15000)
                .responseHandler(JsonResponseParser(FirePolicyDetailTO::class.java))
                .defaultErrorText("MyMobileOffice")
                .build()
    }

    /**
     * Builds the same request as the two-argument form but leaves out locationNumber and the
     * explicit timeouts.
     */
    fun getFireDetailRequest(agreementAccessKey: String): HttpRequest {
        return HttpIntuneRequestBuilder(application)
                .getMethod()
                .url(SessionManager.mIndexTO?.fireDetailUrl)
                .param("productLine", "F")
                .param("agreementAccessKey", agreementAccessKey)
                .responseHandler(JsonResponseParser(FirePolicyDetailTO::class.java))
                .defaultErrorText("MyMobileOffice")
                .build()
    }

    fun getAutoDetailRequest(agreementAccessKey: String, physicalObjNumber: String): HttpRequest {
        return HttpIntuneRequestBuilder(application)
                .getMethod()
                .url(SessionManager.mIndexTO?.autoDetailUrl)
                .param("productLine", "A")
                .param("agreementAccessKey", agreementAccessKey)
                .param("physicalObjNumber", physicalObjNumber)
                .timeouts(15000, 15000)
                .responseHandler(JsonResponseParser(AutoPolicyDetailTO::class.java))
                .defaultErrorText("MyMobileOffice")
                .build()
    }

    /**
     * The client is sent under the parameter name clientID, and no productLine code is added.
     */
    fun getPolicySummaryRequest(clientId: String): HttpRequest {
        return HttpIntuneRequestBuilder(application)
                .getMethod()
                .url(SessionManager.mIndexTO?.policySummaryUrl)
                .param("clientID", clientId)
                .responseHandler(JsonResponseParser(PolicySummaryTO::class.java))
                .defaultErrorText("MyMobileOffice")
                .build()
    }
}
