/*
 * Builds the PUT request that changes an opportunity's assignee, stage or status. The three values
 * are placed in an UpdateOpp and serialized with a default Gson. The result is sent to the
 * opportunity's own URL, and the reply is parsed as UpdateOpportunityTO.
 */
package com.quarebex.elbevex.network.amssalesforce.opportunities

import android.app.Application
import com.google.gson.GsonBuilder
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class UpdateOpportunityRequestProvider(private val application: Application) {
    fun updateOpportunity(opportunityId: String, assignedTo: String?, stageName: String?, status: String?): HttpRequest {
        val responseParser = JsonResponseParser(UpdateOpportunityTO::class.java)
        // A default Gson leaves out null fields, so only the values given are sent: passing just
        // status "closed" sends {"status":"closed"}.
        val gson = GsonBuilder().create()
        val updateOpp = UpdateOpp()
        updateOpp.assignedTo = assignedTo
        updateOpp.stageName = stageName
        updateOpp.status = status
        val body = gson.toJson(updateOpp, UpdateOpp::class.java)

        return HttpIntuneRequestBuilder(application)
            .methodType(HttpRequest.HttpMethod.PUT)
            .bodyContentType("application/json")
            .url(SessionManager.mIndexTO?.salesforceOpportunitiesUrl + "/" + opportunityId)
            .body(body)
            .responseHandler(responseParser)
            .defaultErrorText("UpdateOppError")
            .build()
    }

    /**
     * Body shape for the update; each property stays null unless the caller sets it.
     */
    class UpdateOpp {
        var assignedTo: String? = null
        var stageName: String? = null
        var status: String? = null
    }
}
