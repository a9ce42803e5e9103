/*
 * Builds a GET request listing a client's household members. The agent's associate id and the
 * endpoint URL are resolved when the provider is constructed, unless the caller passes them.
 */
package com.quarebex.elbevex.network.amscustomer.account

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.NameFormatter

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class HouseholdRequestProvider(
    private val application: Application,
    private val clientId: String,
    private val agentAssociateId: String = NameFormatter.from(application).associateId,
    private val url: String = SessionManager.mIndexTO?.householdMembersUrl ?:
            "https://service-env4.test.example/amsCustomer-v2/householdMembers"
) : HttpRequestProvider {

    override val request: HttpRequest
        get() {

            // The query is built by string interpolation rather than param(). For example,
            // associate A1 and client C9 give "<url>?associateId=A1&clientId=C9", with both values
            // inserted as given.
            return HttpIntuneRequestBuilder(application).getMethod()
                .url("$url?associateId=$agentAssociateId&clientId=$clientId")
                .responseHandler(JsonResponseParser(HouseholdMembersTO::class.java))
                .defaultErrorText("MyMobileOffice")
                .build()
        }
}
