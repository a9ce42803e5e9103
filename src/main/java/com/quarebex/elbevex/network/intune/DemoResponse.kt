/*
 * Stands in for a network reply in demo mode: each method returns a fixed value, so callers see
 * status 200, the constructor's object as the body and no authentication demand, and no request is
 * sent.
 */
package com.quarebex.elbevex.network.intune

import com.quarebex.elbevex.httpcore.response.parsing.ResponseHandlerException
import java.net.HttpURLConnection
import com.android.volley.Header
import http.HttpResponse

class DemoResponse constructor(private val demoDataLocation: Any) : HttpResponse {

    override fun getResponseBody(): Any {
        return demoDataLocation
    }

    override fun status(): Int {
        return HttpURLConnection.HTTP_OK
    }

    /**
     * Returns the same 200 as status() rather than a stored id, so every demo response reports one
     * request id.
     */
    fun getRequestId(): Int {
        return HttpURLConnection.HTTP_OK
    }

    override fun getNetworkError(): Throwable {
        return Throwable("This is Demo Mode")
    }

    fun getHeaders(): Map<String, String> {
        return mapOf("Demo" to "Demo")
    }

    fun getContentType(): String {
        return ""
    }

    fun getResponseHandlingError(): ResponseHandlerException {
        return ResponseHandlerException("Demo Mode")
    }

    fun isAuthenticationRequired(): Boolean {
        return false
    }

    fun getResponseMessages(): MutableList<Header> {
        return mutableListOf()
    }
}
