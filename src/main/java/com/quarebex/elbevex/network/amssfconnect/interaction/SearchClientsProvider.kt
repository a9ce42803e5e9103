/*
 * Builds POST requests that search an office's clients, either by name or by phone number. Each
 * method fills a small body class, turns it into JSON with Gson and hands it to the request
 * builder with a JSON response parser for SearchClientTO. Both methods target the same clients
 * endpoint and differ only in the body they send.
 */
package com.quarebex.elbevex.network.amssfconnect.interaction

import android.app.Application
import com.google.gson.GsonBuilder
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.associateInfo
import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class SearchClientsProvider(private val application: Application) {

    fun searchByName(firstName: String? = null, lastName: String, exactMatch: Boolean): HttpRequest {
        val responseHandler = JsonResponseParser(SearchClientTO::class.java)
        val nameSearch = NameClientSearch(firstName, lastName, exactMatch)
        // A default Gson leaves out null fields, so searchByName(null, "Smith", false) sends
        // {"lastName":"Smith","exactMatch":false} with no firstName key.
        val gson = GsonBuilder().create()
        val nameSearchJson = gson.toJson(nameSearch, NameClientSearch::class.java)
        return HttpIntuneRequestBuilder(application)
            .postMethod()
            .url(
                "${SessionManager.mIndexTO?.valbezaUrl ?: ""}/office/${application.applicationContext.associateInfo().associateId}/clients"
            )
            .body(nameSearchJson)
            .bodyContentType("application/json")
            .responseHandler(responseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }

    class NameClientSearch(
        val firstName: String?,
        val lastName: String,
        val exactMatch: Boolean
    )

    fun searchByPhoneNumber(phoneNumber: String): HttpRequest {
        val responseHandler = JsonResponseParser(SearchClientTO::class.java)
        val phoneSearch = PhoneClientSearch(phoneNumber)
        val gson = GsonBuilder().create()
        val phoneSearchJson = gson.toJson(phoneSearch, PhoneClientSearch::class.java)
        return HttpIntuneRequestBuilder(application)
            .postMethod()
            .url(
                "${SessionManager.mIndexTO?.valbezaUrl ?: ""}/office/${application.applicationContext.associateInfo().associateId}/clients"
            )
            .body(phoneSearchJson)
            .bodyContentType("application/json")
            .responseHandler(responseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }

    /**
     * Phone search body; its only field is serialized under the key phone.
     */
    class PhoneClientSearch(
        val phone: String
    )
}
