/*
 * Builds the GET request for dashboard record counts and parses the reply into
 * `DashboardRecordCountTO`. The `office` flag selects between two endpoints from the session
 * index. The office endpoint puts the associate id in the path. The other endpoint sends it as a
 * query parameter, with an optional `sObject` filter.
 */
package com.quarebex.elbevex.network.amssalesforce.dashboard

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.NameFormatter
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class DashboardRecordCountProvider(
    private val application: Application,
    private val office: Boolean,
    private val sObject: String
) : HttpRequestProvider {


    override val request: HttpRequest
        get() {
            // The associate id is looked up again on every read of `request`, so it follows
            // whichever user is current.
            val associateId = NameFormatter.getUserInfo(application.applicationContext).associateId

            val responseHandler = JsonResponseParser(DashboardRecordCountTO::class.java)
            // The trailing `run` applies only to the else string. With associateId 123 and sObject
            // "Lead", that branch gives "…?associateId=123&sObject=Lead"; with an empty sObject it
            // stops after the associate id.
            val url = if (office) "${SessionManager.mIndexTO?.salesforceOfficeUrl}/$associateId/dashboard"
                    else "${SessionManager.mIndexTO?.salesforceDashboardUrl}?associateId=${associateId}".run {
                        sObject.run {
                            if (isNotEmpty()) "&sObject=$sObject" else ""
                        }.let {
                            this+it
                        }
                    }

            return HttpIntuneRequestBuilder(application).getMethod()
                .url(url)
                .responseHandler(responseHandler)
                .defaultErrorText("MyMobileOffice")
                .build()
        }
}
