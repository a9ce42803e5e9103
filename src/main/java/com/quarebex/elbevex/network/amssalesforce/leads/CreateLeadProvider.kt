/*
 * Turns a CreateLeadBody into a JSON POST request to the lead endpoint. The request goes through
 * the Intune request builder and is parsed into a CreateLeadTO.
 */
package com.quarebex.elbevex.network.amssalesforce.leads

import android.app.Application
import com.google.gson.GsonBuilder
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class CreateLeadProvider (private val application: Application){
    fun createLead(body: CreateLeadBody): HttpRequest {
        val responseHandler = JsonResponseParser(CreateLeadTO::class.java)
        val index = SessionManager.mIndexTO
        // If no index is loaded, the interpolation yields the literal text "null/lead" as the URL.
        val url = "${index?.salesforceAgentEventUrl}/lead"

        val gson = GsonBuilder().create()
        // A default Gson serializes the body's fields by name and leaves out fields whose value is
        // null.
        val jsonBody = gson.toJson(body, CreateLeadBody::class.java)
        return HttpIntuneRequestBuilder(application)
            .postMethod()
            .url(url)
            .bodyContentType("application/json")
            .body(jsonBody)
            .responseHandler(responseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
