/*
 * Builds a POST request that sends an UpdateAccountBody as JSON to the update-account URL and
 * parses the reply into AccountUpdateTO. The body is serialized fresh on each read of request, so
 * later changes to the body object are sent.
 */
package com.quarebex.elbevex.network.amscustomer.account

import android.app.Application

import com.google.gson.GsonBuilder
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class AccountUpdateRequestProvider(
    private val application: Application,
    private val updateAccountJson: UpdateAccountBody
) : HttpRequestProvider {
    override val request: HttpRequest
        get() {
            val responseHandler = JsonResponseParser(
                AccountUpdateTO::class.java
            )
            // With serializeNulls, unset fields go out as explicit JSON nulls; for example, an
            // emailAddress left null appears as "emailAddress": null rather than being omitted.
            val gson = GsonBuilder()
                .serializeNulls()
                .create()
            val body = gson.toJson(updateAccountJson, UpdateAccountBody::class.java)
            return HttpIntuneRequestBuilder(application)
                .methodType(HttpRequest.HttpMethod.POST)
                .url(SessionManager.mIndexTO?.updateAccountUrl)
                .body(body)
                .bodyContentType("application/json")
                .responseHandler(responseHandler)
                .defaultErrorText("MyMobileOffice")
                .build()
        }

    class UpdateAccountBody {
        var associateId: String? = null
        var clientId: String? = null
        var emailAddress: String? = null
        var employerName: String? = null
        var maritalStatus: String? = null
        var organizationType: String? = null
        var customerType: String? = null
        /**
         * Non-null and false by default, so it is always serialized as a Boolean, never as null.
         */
        var isEmailValidated = false
        var maritalStatusEndDate: String? = null
        var phones: List<PhoneList>? = null
    }

    class PhoneList {
        var phoneNumber: String? = null
        var phoneNumberType: String? = null
        var phoneExtension: String? = null
        var phoneEndDate: String? = null
    }
}
