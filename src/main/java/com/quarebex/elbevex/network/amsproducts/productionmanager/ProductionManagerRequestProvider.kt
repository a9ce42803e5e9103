/*
 * Supplies a GET request to the session's production-manager URL, sending the given params and
 * parsing the JSON reply into ProductionManagerTO.
 */
package com.quarebex.elbevex.network.amsproducts.productionmanager

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class ProductionManagerRequestProvider(
    private val application: Application,
    val params: Map<String, String>
) : HttpRequestProvider {

    /**
     * A getter: each access builds a new request and reads the URL from the session at that
     * moment.
     */
    override val request: HttpRequest get() {
        val parser = JsonResponseParser(ProductionManagerTO::class.java)

        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(SessionManager.mIndexTO?.productionManagerUrl)
            .params(params)
            .responseHandler(parser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
