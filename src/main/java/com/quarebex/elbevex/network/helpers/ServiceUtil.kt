/*
 * Holds shared network helpers: a fixed APP/STUB mode, a success check for responses whose body is
 * a DaslResponseBody, and shutdown of a background HTTP manager and its thread.
 */
package com.quarebex.elbevex.network.helpers

import android.os.HandlerThread

import com.quarebex.elbevex.network.DaslResponseBody

import httpcore.HttpManager

import http.HttpResponse

import java.net.HttpURLConnection

object ServiceUtil {

    /**
     * A val fixed to APP, so usingStubData returns false.
     */
    val mode: Mode = ServiceUtil.Mode.APP
    private var sHttpManager: HttpManager? = null
    private var sBackgroundThread: HandlerThread? = null
    private var sBackgroundHttpManager: HttpManager? = null

    enum class Mode {
        APP, STUB
    }

    fun usingStubData(): Boolean {
        return mode === ServiceUtil.Mode.STUB
    }


    /**
     * Success needs a non-null response, HTTP 200, a non-null body, returnCode 0 and a non-null
     * payload. The && chain stops at the first failed check, so the casts run only on a non-null
     * body.
     */
    fun isSuccessfulResponse(response: HttpResponse?): Boolean {
        return (
                response != null &&
                        response.status() == HttpURLConnection.HTTP_OK &&
                        response.getResponseBody() != null &&
                        (response.getResponseBody() as DaslResponseBody<*>).returnCode == 0 &&
                        (response.getResponseBody() as DaslResponseBody<*>).payload != null
                )
    }

    /**
     * Acts only when a background manager exists and expects its thread to be set as well.
     * quitSafely lets messages already due be handled before the thread stops.
     */
    fun shutDownHttpManager() {
        if (sBackgroundHttpManager != null) {
            sBackgroundHttpManager!!.shutdown()
            sBackgroundThread!!.quitSafely()
        }
    }
}
