/*
 * Builds the GET requests for the case endpoints. Each method sets up a JSON parser for its target
 * type, uses the same default error text and returns the built HttpRequest without running it.
 * Base URLs are read from SessionManager.mIndexTO each time a method is called, so they reflect
 * whatever index is loaded at that moment.
 */
package com.quarebex.elbevex.network.amssalesforce.cases

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class CasesRequestProvider(private val application: Application) {
    /**
     * clientId is always added as a parameter, while status and limit go through paramOpt. The
     * response is parsed into CydeTroTO.
     */
    fun getCydeTro(id: String, status: String?, limit: Int?): HttpRequest {
        val responseParser = JsonResponseParser(CydeTroTO::class.java)
        return HttpIntuneRequestBuilder(application).getMethod().url(SessionManager.mIndexTO?.salesforceCasesUrl.toString())
            .param("clientId", id)
            .paramOpt("status", status)
            .paramOpt("limit", limit)
            .responseHandler(responseParser).defaultErrorText("MyMobileOffice").build()
    }

    /**
     * isOffice picks the base URL. For example, id "A1" with isOffice true gives
     * "<salesforceOfficeUrl>/A1/cases", and with isOffice false gives
     * "<salesforceUsersUrl>/A1/cases". The four filters are all passed through paramOpt.
     */
    fun getCases(id: String, isOffice: Boolean, status: String?, type: String?, limit: Int?, offset: Int?): HttpRequest {
        val responseParser = JsonResponseParser(CasesTO::class.java)
        return HttpIntuneRequestBuilder(application)
            .getMethod().url("${if (isOffice) SessionManager.mIndexTO?.salesforceOfficeUrl else SessionManager.mIndexTO?.salesforceUsersUrl}/$id/cases")
            .paramOpt("status", status)
            .paramOpt("type", type)
            .paramOpt("limit", limit)
            .paramOpt("offset", offset)
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }

    /**
     * Appends the case id to the cases URL and parses the reply into CaseDetailsTO.
     */
    fun getCasesDetails(id: String): HttpRequest {
        val responseParser = JsonResponseParser(CaseDetailsTO::class.java)
        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url("${SessionManager.mIndexTO?.salesforceCasesUrl}/$id")
            .responseHandler(responseParser).defaultErrorText("MyMobileOffice").build()
    }

    /**
     * Uses the same URL as getCasesDetails with view=task appended, and parses the reply into the
     * same CaseDetailsTO type.
     */
    fun getCasesDetailsAssociatedTasksViewMore(id: String): HttpRequest {
        val responseParser = JsonResponseParser(CaseDetailsTO::class.java)
        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url("${SessionManager.mIndexTO?.salesforceCasesUrl}/$id?view=task")
            .responseHandler(responseParser).defaultErrorText("MyMobileOffice").build()
    }
}
