/*
 * Collects the parts of an HTTP request through chained setters and freezes them into an
 * HttpRequest. Construction fills a User-Agent header from app version, OS release, device model
 * and carrier. Later setters add headers, parameters, a body or multipart files, timeouts and a
 * response parser. Body and files exclude each other, so whichever comes first makes the other
 * throw, and build() needs a method to be set.
 */
package com.quarebex.elbevex.network.intune

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import com.quarebex.elbevex.utils.AppLogger
import httprequest.HttpRequest
import httprequest.HttpRequest.HttpMethod
import httprequest.MultipartFile
import httpresponse.ResponseParser
import java.lang.ref.WeakReference

class HttpIntuneRequestBuilder(private val application: Application) {
    private var requestId: Int = 0
    private var methodType: HttpMethod? = null
    private var acceptType: String? = null
    private var url: String? = null
    private val headers: MutableMap<String, String> = HashMap()
    private val params: MutableMap<String, String> = HashMap()
    private var body: ByteArray? = null
    private var multipartFiles: MutableList<MultipartFile>? = null
    private var responseHandler: ResponseParser<*>? = null
    private var contentType: String? = null
    private var readTimeout: Int = 0
    private var connectTimeout: Int = 0
    private var errorText: String? = null

    init {
        // default user-agent
        val weakReference = WeakReference(application)
        // Fallback kept if the context is gone or any lookup below throws, because the assignment
        // at the end of the try is then never reached.
        var userAgent = "Example Office Android"
        try {
            val context = weakReference.get()
            if (context != null) {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_CONFIGURATIONS
                )
                val version = packageInfo.versionName
                val osVersion = Build.VERSION.RELEASE
                // Carriage returns and line feeds are stripped from model and carrier because a
                // header value must stay on one line.
                val device = Build.MODEL?.replace("[\\r\\n]".toRegex(), "")?.trim()
                val device2 = "sf-native"
                val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                val carrier = if (manager == null)
                    "Unknown carrier/WiFi-only"
                else
                    manager.networkOperatorName?.replace("[\\r\\n]".toRegex(), "")?.trim()
                // With version 2.1, release 13, model M1 and carrier C this gives "Example Office
                // Android, sf-native;2.1(Android 13;M1;C;sf-native)".
                userAgent =
                    "Example Office Android, $device2;$version(Android $osVersion;$device;$carrier;$device2)"
            }

        } catch (e: Exception) {
            // Errors are only logged, so the constructor still finishes and sets the fallback
            // agent.
            val stacktrace = Log.getStackTraceString(e)
            AppLogger.log(AppLogger.LogLevel.ERROR, "  >>>   $stacktrace", "SF_ANDROID", null)
        }

        // Goes through header(), so a later header("User-Agent", ...) call replaces this value.
        header(USER_AGENT_HEADER_NAME, userAgent)
    }

    fun deleteMethod(): HttpIntuneRequestBuilder {
        methodType = HttpMethod.DELETE
        return this
    }

    fun getMethod(): HttpIntuneRequestBuilder {
        methodType = HttpMethod.GET
        return this
    }

    fun header(key: String, value: String): HttpIntuneRequestBuilder {
        headers[key] = value
        return this
    }

    /**
     * A null map is ignored; keys already present are overwritten.
     */
    fun headers(headers: Map<String, String>?): HttpIntuneRequestBuilder {
        headers ?: return this
        this.headers.putAll(headers)
        return this
    }

    /**
     * With token "abc" the Authorization header becomes "Bearer abc"; a second call replaces the
     * first.
     */
    fun token(token: String?): HttpIntuneRequestBuilder {
        header(TOKEN_HEADER_KEY, "$TOKEN_HEADER_VALUE $token")
        return this
    }

    fun methodType(methodType: HttpMethod?): HttpIntuneRequestBuilder {
        this.methodType = methodType
        return this
    }

    fun param(key: String, value: String): HttpIntuneRequestBuilder {
        params[key] = value
        return this
    }

    fun params(params: Map<String, String>?): HttpIntuneRequestBuilder {
        params ?: return this
        this.params.putAll(params)
        return this
    }

    /**
     * Null and empty strings add nothing, so an earlier value for the same key stays.
     */
    fun paramOpt(key: String, value: String?): HttpIntuneRequestBuilder {
        if (!value.isNullOrEmpty()) {
            params[key] = value
        }
        return this
    }

    /**
     * Only null is skipped; zero is still sent as "0".
     */
    fun paramOpt(key: String, value: Int?): HttpIntuneRequestBuilder {
        if (value != null) {
            params[key] = value.toString()
        }
        return this
    }

    fun postMethod(): HttpIntuneRequestBuilder {
        methodType = HttpMethod.POST
        return this
    }

    /**
     * Writes Accept-Language directly, replacing any value set before through header() or
     * headers().
     */
    fun registrationService(): HttpIntuneRequestBuilder {
        headers[ACCEPT_LANGUAGE_HEADER_NAME] = ACCEPT_LANGUAGE_VALUE
        return this
    }

    fun requestId(requestId: Int): HttpIntuneRequestBuilder {
        this.requestId = requestId
        return this
    }

    fun responseHandler(responseHandler: ResponseParser<*>?): HttpIntuneRequestBuilder {
        this.responseHandler = responseHandler
        return this
    }

    /**
     * Connect timeout comes first in the arguments; both stay 0 unless this is called.
     */
    fun timeouts(connectTimeout: Int, readTimeout: Int): HttpIntuneRequestBuilder {
        this.readTimeout = readTimeout
        this.connectTimeout = connectTimeout
        return this
    }

    fun url(url: String?): HttpIntuneRequestBuilder {
        this.url = url
        return this
    }

    fun body(body: String?): HttpIntuneRequestBuilder {
        // error() throws IllegalStateException once any multipart file has been added.
        if ((this.multipartFiles?.size ?: 0) > 0) {
            error("Builder.bodyFile has already been set.  You cannot set both a body and a bodyFile")
        }
        // A null or empty string leaves the previous body untouched, unlike the ByteArray
        // overload, which stores null as given.
        if (!body.isNullOrEmpty()) {
            this.body = (body).toByteArray()
        }
        return this
    }

    fun defaultErrorText(errorText: String?): HttpIntuneRequestBuilder {
        this.errorText = errorText
        return this
    }

    fun body(body: ByteArray?): HttpIntuneRequestBuilder {
        if ((multipartFiles?.size ?: 0) > 0) {
            error("Builder.bodyFile has already been set.  You cannot set both a body and a bodyFile")
        }
        this.body = body
        return this
    }

    fun acceptType(acceptType: String?): HttpIntuneRequestBuilder {
        this.acceptType = acceptType
        return this
    }

    fun bodyContentType(contentType: String?): HttpIntuneRequestBuilder {
        this.contentType = contentType
        return this
    }

    /**
     * Throws if a body was set first; otherwise creates the list on the first file and appends, so
     * repeated calls attach several files.
     */
    fun bodyFile(requestFile: MultipartFile): HttpIntuneRequestBuilder {
        if (body != null) {
            error("Builder.body has already been set.  You cannot set both a body and a bodyFile")
        }
        if (multipartFiles == null) {
            multipartFiles = mutableListOf()
        }
        multipartFiles!!.add(requestFile)
        return this
    }

    /**
     * Resolves the string resource through the application, which throws if the id does not exist.
     */
    fun defaultErrorText(resId: Int): HttpIntuneRequestBuilder {
        return defaultErrorText(application.getString(resId))
    }

    fun build(): HttpRequest {
        // The request's outer instance is a fresh builder, whose creation reruns the User-Agent
        // setup, but every value is read from this builder.
        return HttpIntuneRequestBuilder(application).HttpRequestImpl(this)
    }

    /**
     * Reads the builder's fields once; the headers and params maps stay the builder's own objects,
     * so later header or param calls on it still show through.
     */
    inner class HttpRequestImpl(builder: HttpIntuneRequestBuilder) : HttpRequest {
        /**
         * Starts false and only markResponseDelivered changes it, with no path back to false.
         */
        private var responseDelivered: Boolean = false

        override val requestId = builder.requestId
        /**
         * Throws NullPointerException when no method was chosen through getMethod, postMethod,
         * deleteMethod or methodType.
         */
        override val methodType: HttpMethod = builder.methodType!!
        override val url: String = builder.url ?: ""
        override val requestHeaders = builder.headers
        override val parameters = builder.params
        override val body = builder.body
        override val multipartFiles = builder.multipartFiles
        override val responseHandler = builder.responseHandler
        override val contentType = builder.contentType
        override val acceptType = builder.acceptType
        override val readTimeoutMS = builder.readTimeout
        override val connectTimeoutMS = builder.connectTimeout
        override val defaultErrorText = builder.errorText

        fun isResponseDelivered(): Boolean {
            return responseDelivered
        }

        override fun markResponseDelivered() {
            responseDelivered = true
        }
    }

    companion object {
        private const val USER_AGENT_HEADER_NAME = "User-Agent"
        private const val SF_SESSION_ID_HEADER_NAME = "X_SF_Session_Id"
        private const val ACCEPT_LANGUAGE_HEADER_NAME = "Accept-Language"
        private const val ACCEPT_LANGUAGE_VALUE = "en-US"
        private const val PHONE = "phone"
        private const val TABLET = "tablet"
        private const val OS = "android"
        const val TOKEN_HEADER_KEY = "Authorization"
        const val TOKEN_HEADER_VALUE = "Bearer"

        private const val SUB_CATEGORY = "SR_CATEGORY"
        private const val API_KEY_HEADER_NAME = "SR_API_KEY"
        private const val ORIGINATING_DEVICE = "originatingDevice"
        private const val ORIGINATING_APP = "originatingApp"
        private const val ORIGINATING_OS = "originatingOS"
        private const val ORIGINATION_APP_VERSION = "originatingAppVersion"
        private const val CONFIG_VERSION = "configVersion"

    }
}
