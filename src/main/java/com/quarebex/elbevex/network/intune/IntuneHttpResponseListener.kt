/*
 * Reacts only to HTTP errors with status 302, calling onTokenFail once and then staying quiet
 * until retryTokenCall is set true again.
 */
package com.quarebex.elbevex.network.intune

import http.HttpResponse
import http.HttpResponseCallback

/**
 * A listener that calls [onTokenFail] once when a response fails with [HTTP_ERROR_CODE].
 *
 * @see HttpResponseCallback
 */
open class IntuneHttpResponseListener : HttpResponseCallback {

    companion object {
        const val HTTP_ERROR_CODE = 302
    }

    var onTokenFail: Function0<Unit>? = null

    var retryTokenCall = true

    override fun onHttpError(response: HttpResponse) {
        when (response.status()) {
            HTTP_ERROR_CODE -> {
                if (retryTokenCall) {
                    // Cleared before the callback runs, so a 302 raised again from inside
                    // onTokenFail does not call it twice.
                    retryTokenCall = false
                    onTokenFail?.invoke()
                }
            }
        }
    }

    override fun onHttpResponse(response: HttpResponse) {
    }

    override fun onAuthenticationRequired(response: HttpResponse) {
    }
}
