/*
 * Response shape for an account's opportunities, read by Gson through JsonResponseParser. The
 * payload holds four opportunity groups (open, not now, closed and closed won), and each group has
 * a matching nullable total alongside a limit and links.
 */
package com.quarebex.elbevex.network.amssalesforce.opportunities

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.Opportunities
import com.quarebex.elbevex.network.amssalesforce.SalesforceLinks
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AccountOpportunitiesTO: DaslResponseBody<AccountOpportunitiesTO.PayloadTO>(), Serializable {
    class PayloadTO: Serializable {
        /**
         * Maps the JSON key "_links" onto this property.
         */
        @SerializedName("_links")
        var links: SalesforceLinks? = null
        var limit: Int? = null
        var openOpportunitiesTotal: Int? = null
        var notNowOpportunitiesTotal: Int? = null
        var closedOpportunitiesTotal: Int? = null
        var closedWonOpportunitiesTotal: Int? = null
        /**
         * A group that is absent from the response keeps this empty list instead of becoming null.
         */
        var openOpportunities: List<Opportunities> = listOf()
        var notNowOpportunities: List<Opportunities> = listOf()
        var closedOpportunities: List<Opportunities> = listOf()
        var closedWonOpportunities: List<Opportunities> = listOf()
    }
}
