/*
 * Builds a POST request for one ECRM report. It serializes an ECRMRequestBody to JSON and picks
 * the response type from the requested report. Both the agent id and the endpoint have defaults:
 * settings and the session index, with a fixed URL used when the index is absent. Nothing is
 * stored between calls, and each read of request builds a fresh request.
 */
package com.quarebex.elbevex.network.amssalesforce.ecrm

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.GsonUtil
import com.quarebex.elbevex.utils.NameFormatter
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

/**
 * [reportName] should be one of the [REPORT] enum values
 */
class EcrmProvider(
    private val application: Application,
    private val reportName:REPORT,
    private val agentAssociateId: String = NameFormatter.getSettings(application).associateId,
    private val url: String = SessionManager.mIndexTO?.salesforceECRMReportsUrl ?: "https://agencymobility.example/amsSalesforce/ecrmReports"
) : HttpRequestProvider {

    /**
     * Each entry's type string is sent as reportName and also serves as the key that selects the
     * response parser below.
     */
    enum class REPORT(val type: String) {
        ILP("newILP"),
        OPP_BY_STAGE("opportunitiesByStageV2"),
        OPP_BY_ASSIGNED("opportunitiesByAssignedV2"),
        APPS("appsSubmitted"),
        QUOTES("totalQuotes"),
    }

    override val request: HttpRequest
        get() {
            // request body
            val body = ECRMRequestBody(agentAssociateId, reportName.type, SessionManager.mIndexTO?.userAssociateId ?: "")
            val gson = GsonUtil.createGson();
            val jsonBody = gson.toJson(body)

            // response handler for the report type
            val responseHandler: JsonResponseParser<*> = when(reportName.type){
                REPORT.OPP_BY_STAGE.type ->JsonResponseParser(OpportunitiesByStageTO::class.java)
                REPORT.OPP_BY_ASSIGNED.type -> JsonResponseParser(OpportunitiesByAssignedTO::class.java)
                REPORT.QUOTES.type -> JsonResponseParser(QuoteReportTO::class.java)
                REPORT.APPS.type -> JsonResponseParser(AppsSubmittedTO::class.java)
                REPORT.ILP.type -> JsonResponseParser(ILPTO::class.java)
                else -> JsonResponseParser(OpportunitiesByStageTO::class.java)
            }

            // The JSON string is sent as the body with an application/json content type. The
            // chosen parser turns the reply into the report's TO.
            return HttpIntuneRequestBuilder(application)
                .getMethod()
                .postMethod()
                .url(url)
                .bodyContentType("application/json")
                .body(jsonBody)
                .responseHandler(responseHandler)
                .defaultErrorText("MyMobileOffice")
                .build()
        }
}
