/*
 * Builds a GET request for the picklist values at the service root and parses them into
 * ArchivePicklistTO; its URL has no associate or interaction segment.
 */
package com.quarebex.elbevex.network.amssfconnect.interaction

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class ArchivePicklistProvider(
    val application: Application
) : HttpRequestProvider {

    override val request: HttpRequest
        get() {
            val responseParser = JsonResponseParser(ArchivePicklistTO::class.java)

            // No body or query parameters are set, and each read returns a new request.
            return HttpIntuneRequestBuilder(application)
                .getMethod()
                .responseHandler(responseParser)
                .defaultErrorText("MyMobileOffice")
                .url("${SessionManager.mIndexTO?.valbezaUrl}/pickListValues")
                .build()
        }
}
