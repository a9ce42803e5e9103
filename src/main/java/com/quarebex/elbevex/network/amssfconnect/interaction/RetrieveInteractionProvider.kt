/*
 * Builds a paged GET request for the associate's interaction list, optionally filtered by STATUS
 * and optionally including office preferences, and parses the reply into RetrieveInteractionTO.
 * Optional query values go through paramOpt with null for absent ones, while limit is always added
 * through param.
 */
package com.quarebex.elbevex.network.amssfconnect.interaction

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.NameFormatter

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class RetrieveInteractionProvider(
    val application: Application,
    private val loggedInAssociateId: String? = null,
    val status: STATUS? = null,
    val include: Boolean = false,
    val limit: Int = INTERACTION_LIMIT,
    val nextToken: String? = null
) : HttpRequestProvider {

    companion object {
        /**
         * Each constant's value is the literal status string sent in the query; for example,
         * FOLLOWUP sends starred.
         */
        enum class STATUS(val value: String) {
            ALL("all"),
            FOLLOWUP("starred"),
            UNREAD("unread"),
            MY_MESSAGES("mymessages")
        }

        /**
         * The default page size, sent as the limit parameter text 20.
         */
        const val INTERACTION_LIMIT = 20
    }

    val associateId = NameFormatter.forApplication(application).associateId

    override val request: HttpRequest
        get() {
            val responseParser = JsonResponseParser(RetrieveInteractionTO::class.java)

            // An include of true adds include=officePreferences, which matches
            // Payload.officePreferences, and a nextToken taken from an earlier Payload requests
            // the following page. Both timeout arguments are 15 000.
            return HttpIntuneRequestBuilder(application)
                .getMethod()
                .responseHandler(responseParser)
                .defaultErrorText("MyMobileOffice")
                .url("${SessionManager.mIndexTO?.valbezaUrl ?: ""}/office/$associateId/interactions")
                .paramOpt("associateId", if (associateId != loggedInAssociateId) loggedInAssociateId else null)
                .paramOpt("status", status?.value)
                .paramOpt("include", if(include) "officePreferences" else null)
                .paramOpt("nextToken", nextToken)
                .param("limit", limit.toString())
                .timeouts(15_000, 15_000)
                .build()
        }
}
