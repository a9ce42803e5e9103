/*
 * On each read of request, builds a GET request to the support-mode URL held in the session's
 * index data, sends alias as the alias parameter and parses the JSON reply into IndexResponseTO.
 */
package com.quarebex.elbevex.network.amscustomer.supportmode

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class SupportModeProvider(private val application: Application, private val alias: String) :
    HttpRequestProvider {
    /**
     * SessionManager.mIndexTO is read on every access, so the URL follows the current session;
     * with no index data loaded, null is passed to url().
     */
    override val request: HttpRequest get() {
        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .requestId(0)
            .url(SessionManager.mIndexTO?.supportModeUrl)
            .param("alias", alias)
            .responseHandler(JsonResponseParser(IndexResponseTO::class.java))
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
