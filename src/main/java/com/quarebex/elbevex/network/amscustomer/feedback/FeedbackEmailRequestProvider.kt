/*
 * Builds a POST request that sends a feedback email to the email URL from the session's index
 * data. The five arguments are wrapped in SendFeedbackEmailBody and turned into a JSON body with
 * the app's Gson setup, and the reply is parsed into FeedbackTO.
 */
package com.quarebex.elbevex.network.amscustomer.feedback

import android.app.Application
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import com.quarebex.elbevex.utils.GsonUtil
import httpresponse.JsonResponseParser
import httprequest.HttpRequest

class FeedbackEmailRequestProvider (
    private val application: Application
) {

    /**
     * This class does not implement HttpRequestProvider, so callers get the request from this
     * method, not from a request property.
     */
    fun sendFeedbackEmail(
        from: String, replyTo: String, to: String, subject: String, text: String
    ): HttpRequest {
        val responseHandler = JsonResponseParser(FeedbackTO::class.java)
        return HttpIntuneRequestBuilder(application)
            .postMethod()
            .url(SessionManager.mIndexTO?.emailUrl)
            .bodyContentType("application/json")
            .body(
                GsonUtil.createGson().toJson(
                    SendFeedbackEmailBody(from, replyTo, to, subject, text)
                ))
            .responseHandler(responseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
