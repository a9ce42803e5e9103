/*
 * Builds a GET request for record counts of one object type under a given id, choosing the office
 * or users base URL, and parses the JSON reply into RecordCountTO.
 */
package com.quarebex.elbevex.network.amssalesforce

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class RecordCountProvider(private val application: Application) {

    fun getRecordCount(id: String, isOffice: Boolean, sObject: String): HttpRequest {
        val parser = JsonResponseParser(RecordCountTO::class.java)
        // E.g. id 42, sObject Task and isOffice true give
        // salesforceOfficeUrl/42/recordCount?sObject=Task.
        val amsUrl: String = if (isOffice) {
            SessionManager.mIndexTO?.salesforceOfficeUrl + "/" + id + "/recordCount?sObject=" + sObject
        } else {
            SessionManager.mIndexTO?.salesforceUsersUrl + "/" + id + "/recordCount?sObject=" + sObject
        }

        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(amsUrl)
            .responseHandler(parser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
