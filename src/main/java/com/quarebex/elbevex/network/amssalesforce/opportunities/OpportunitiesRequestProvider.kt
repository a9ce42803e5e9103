/*
 * Builds GET requests for opportunity details and lists, using the opportunity, office and user
 * URLs held in the session index. The two "first list" methods assemble a query string and pass it
 * to getOpportunitiesAccountDetails or getOpportunities, which put the right base URL in front of
 * it. Those two methods also accept strings containing "amsSalesforce" or "users" and cut them
 * down before use. Each request pairs its URL with a JsonResponseParser for the transfer object it
 * expects.
 */
package com.quarebex.elbevex.network.amssalesforce.opportunities

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class OpportunitiesRequestProvider(private val application: Application) {
    fun getOpportunityDetails(opportunityId: String): HttpRequest {
        val responseParser = JsonResponseParser(OpportunityDetailsTO::class.java)

        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(SessionManager.mIndexTO?.salesforceOpportunitiesUrl + "/" + opportunityId)
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }

    /**
     * Same resource as getOpportunityDetails with "view=task" added, parsed into the same
     * OpportunityDetailsTO.
     */
    fun getOpportunityDetailsAssociatedTasksViewMore(opportunityId: String): HttpRequest {
        val responseParser = JsonResponseParser(OpportunityDetailsTO::class.java)

        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(
                SessionManager.mIndexTO?.salesforceOpportunitiesUrl + "/" + opportunityId + "?" +
                        "view=task"
            )
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }

    fun getOpportunitiesAccountDetails(
        baseUrl: String
    ): HttpRequest {
        val responseParser = JsonResponseParser(AccountOpportunitiesTO::class.java)

        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(
                SessionManager.mIndexTO?.salesforceOpportunitiesUrl + if (baseUrl.contains("amsSalesforce")) {
                    "?" + baseUrl.split("?").toTypedArray().get(1)
                } else {
                    baseUrl
                }
            )
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }

    fun getFirstListOfOpportunitiesAccountDetails(
        clientId: String, status: String?, limit: Int?, agentId: String
    ): HttpRequest {
        // Starts with '?' so the opportunities URL can take it directly: client C1, agent A1,
        // status "open" and limit 10 give
        // "?clientId=C1&servicingAgentAssociateId=A1&status=open&limit=10".
        var url = "?clientId=${clientId}&servicingAgentAssociateId=${agentId}"

        // An empty status is skipped just like a null one.
        status?.takeIf { it.isNotEmpty() }?.let {
            url = "${url}&status=${it}"
        }
        limit?.let {
            url = "${url}&limit=${it}"
        }

        return getOpportunitiesAccountDetails(baseUrl = url)
    }

    fun getFirstListsOfOpportunities(
        officeAndAgentCode: String,
        isOffice: Boolean,
        status: String?,
        type: String?,
        limit: Int?,
        offset: Int?
    ): HttpRequest {
        // Relative path such as "/X1/opportunities"; getOpportunities later puts the office or
        // users URL in front of it.
        var url = "/" + officeAndAgentCode + "/" + "opportunities"

        // The '?' is added only when at least one parameter will follow, so a call with no filters
        // yields the bare path.
        if (!status.isNullOrEmpty() || !type.isNullOrEmpty() || limit != null || offset != null) {
            url += "?"

            status?.takeIf { it.isNotEmpty() }?.let {
                // Each parameter gets a leading '&' unless it directly follows the '?'; for
                // example, status "open" with offset 20 gives "?status=open&offset=20".
                if (url.last() != '?') {
                    url += "&"
                }
                url += "status=" + it
            }

            type?.takeIf { it.isNotEmpty() }?.let {
                if (url.last() != '?') {
                    url += "&"
                }
                url += "type=" + it
            }

            limit?.let {
                if (url.last() != '?') {
                    url += "&"
                }
                url += "limit=" + it
            }

            offset?.let {
                if (url.last() != '?') {
                    url += "&"
                }
                url += "offset=" + it
            }
        }

        return getOpportunities(baseUrl = url, isOffice = isOffice)
    }

    fun getOpportunities(baseUrl: String, isOffice: Boolean?): HttpRequest {
        val responseParser = JsonResponseParser(OpportunitiesTO::class.java)
        var url = ""

        // When isOffice is set, baseUrl is appended to the office URL if it is true, or to the
        // users URL if it is false.
        if (isOffice != null) {
            val officeUrl = if (isOffice) {
                SessionManager.mIndexTO?.salesforceOfficeUrl
            } else {
                SessionManager.mIndexTO?.salesforceUsersUrl
            }

            url = officeUrl + baseUrl
        } else {
            // When isOffice is null, baseUrl is split on '/' and only parts 2 and 3 are kept. For
            // example, "/users/A1/opportunities?limit=5" splits into ["", "users", "A1",
            // "opportunities?limit=5"], which gives the users URL plus
            // "/A1/opportunities?limit=5". Paths without "users" are joined to the office URL in
            // the same way.
            url = if (baseUrl.contains("users")) {
                SessionManager.mIndexTO?.salesforceUsersUrl + "/" + baseUrl.split("/").toTypedArray()
                    .get(2) + "/" + baseUrl.split("/").toTypedArray().get(3)
            } else {
                SessionManager.mIndexTO?.salesforceOfficeUrl + "/" + baseUrl.split("/")
                    .toTypedArray().get(2) + "/" + baseUrl.split("/").toTypedArray().get(3)
            }
        }

        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(url)
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
