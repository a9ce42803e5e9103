/*
 * Builds the POST request that creates an opportunity. The arguments are wrapped in a
 * CreateOpportunityRequestBody and turned into JSON. The JSON is sent to the opportunities URL
 * from the session index, and the reply is parsed as CreateOpportunityTO.
 */
package com.quarebex.elbevex.network.amssalesforce.opportunities

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amssalesforce.ProductTO
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.GsonUtil
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class CreateOpportunityRequestProvider(private val application: Application) {
    fun createOpportunity(
        associateId: String,
        clientId: String?,
        marketingSource: String,
        products: List<ProductTO>
    ): HttpRequest {
        val responseParser = JsonResponseParser(CreateOpportunityTO::class.java)

        // Read when the method runs, so the URL comes from whatever index the session holds at
        // that moment.
        val url = SessionManager.mIndexTO?.salesforceOpportunitiesUrl

        val createOpportunityRequestBody =
            CreateOpportunityRequestBody(
                associateId,
                clientId,
                marketingSource,
                products
            )
        val request = GsonUtil.createGson().toJson(createOpportunityRequestBody)

        return HttpIntuneRequestBuilder(application)
            .postMethod()
            .url(url)
            .timeouts(15000, 15000)
            .bodyContentType("application/json")
            .body(request)
            .responseHandler(responseParser)
            .defaultErrorText("Error")
            .build()
    }
}
