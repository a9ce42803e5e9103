/*
 * Builds the PUT request that updates one case. The case id and the edit body are fixed when the
 * provider is constructed. Each read of request serializes the body to JSON with Gson and returns
 * a new request, whose response is parsed into EditCasesTO.
 */
package com.quarebex.elbevex.network.amssalesforce.cases

import android.app.Application
import com.google.gson.GsonBuilder
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class EditCasesRequestProvider(private val application: Application, private val caseId: String, private val bodyCaseInfo: EditCaseBodyTO): HttpRequestProvider {
    /**
     * This is a getter, not a stored value, so every access builds a new HttpRequest and a new
     * JSON string.
     */
    override val request: HttpRequest get() {
        val responseParser = JsonResponseParser(EditCasesTO::class.java)
        // A default Gson instance leaves out null fields, so only the fields actually set in
        // bodyCaseInfo are sent.
        val jsonRequest = GsonBuilder().create().toJson(bodyCaseInfo, EditCaseBodyTO::class.java)

        return HttpIntuneRequestBuilder(application)
            .methodType(HttpRequest.HttpMethod.PUT)
            .bodyContentType("application/json")
            .url("${SessionManager.mIndexTO?.salesforceCasesUrl}/$caseId")
            .body(jsonRequest)
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }

    /**
     * Every field defaults to null, so a caller sets only the changes it needs. For example,
     * EditCaseBodyTO(status = "Closed") serializes to {"status":"Closed"}. Note that assignedTo is
     * a plain String here, not the Who object used in CaseDetailsTO.
     */
    class EditCaseBodyTO(
        val assignedTo: String? = null,
        val pendingType: String? = null,
        val subject: String? = null,
        val lob: String? = null,
        val premium: Double? = null,
        val policyAccountNumber: String? = null,
        val productDescription: String? = null,
        val priority: String? = null,
        val requestTypes: List<String>? = null,
        val caseReason: String? = null,
        val outcome: String? = null,
        val issued: Boolean? = null,
        val createdInError: Boolean? = null,
        val effectiveDate: String? = null,
        val closeTasks: Boolean? = null,
        val taskOutcome: String? = null,
        val status: String? = null,
    )
}
