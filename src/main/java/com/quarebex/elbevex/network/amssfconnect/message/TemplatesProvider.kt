/*
 * Builds the GET request that lists message templates for the current associate's office, parsing
 * the reply as TemplatesTO.
 */
package com.quarebex.elbevex.network.amssfconnect.message

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.associateInfo
import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class TemplatesProvider(
    val application: Application
) : HttpRequestProvider {

    /**
     * A new request is built on each read, so it uses the session base URL and associate id as
     * they are at that moment.
     */
    override val request: HttpRequest get() {
        val responseHandler = JsonResponseParser(TemplatesTO::class.java)
        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .responseHandler(responseHandler)
            .defaultErrorText("MyMobileOffice - Templates")
            .url(
                "${SessionManager.mIndexTO?.valbezaUrl}/office/${application.associateInfo().associateId}/templates"
            )
            .build()
    }
}
