/*
 * Sends HTTP requests through a Volley request queue, either asynchronously through an
 * HttpResponseDispatcher or synchronously by blocking on a RequestFuture, and adds bearer tokens
 * obtained through IntuneAuthHelper. Both paths build the URL, map the method to a Volley
 * constant, attach a retry policy built from the default and per-request timeouts, and tag the
 * Volley request with its HttpRequest so cancelRequest can find it. makeRequestWToken chooses
 * between demo data from assets, a cached token, or acquiring a token on a background thread, and
 * it sets up another acquisition for when the listener reports a token failure. The default
 * timeouts are mutable state read by every later request, and SessionManager supplies demo mode,
 * app config and the token map.
 */
package com.quarebex.elbevex.network.intune

import android.app.Application
import android.net.Uri
import android.os.Looper
import app.transition.DispatcherProvider
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.RequestFuture
import com.quarebex.elbevex.R
import com.quarebex.elbevex.base.BaseViewModel
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.utils.AppLogger
import errorresponse.ErrorResponseFactory
import com.android.volley.Header
import com.android.volley.toolbox.BaseHttpStack
import httpcore.HttpManager
import httprequest.HttpRequest
import httpresponse.JsonResponseParser
import http.HttpResponse
import http.HttpResponseCallback
import intuneauth.IntuneAuthHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.norvivia.HttpResponseDispatcher
import net.norvivia.MultipartByteArrayRequest
import net.norvivia.NetworkResponse
import net.norvivia.RequestQueues
import java.net.HttpURLConnection
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * One RequestQueue is created per instance; the init block below changes redirect handling for the
 * whole process, not only for this queue.
 */
class IntuneVolleyHttpManager(
    val application: Application,
    stack: BaseHttpStack?,
    looper: Looper?,
    z: Boolean
): HttpManager {
    // queue initialization for regular volley Calls
    private val requestQueue: RequestQueue = RequestQueues.newRequestQueue(application, stack, looper)

    /**
     * Both defaults are 2500 ms; getRetryPolicy starts from the larger one, and the setters only
     * affect retry policies built after they are called.
     */
    private var defaultConnectTimeoutMs = 2500
    private var defaultReadTimeoutMs = 2500

    init {
        // HttpURLConnection.setFollowRedirects is static, so it applies to every HttpURLConnection
        // in the process.
        followRedirects(false)
    }

    /**
     * Passes a null stack and looper on to RequestQueues.newRequestQueue.
     */
    constructor(application: Application, z: Boolean) : this(application, null as BaseHttpStack?, null as Looper?, z)

    constructor(app: Application, looper: Looper?, z: Boolean) : this(app, null as BaseHttpStack?, looper, z)

    /** The device counts as enrolled while the session holds the Intune app config. */
    fun checkDeviceStatus(tracker: IntuneTracker) {
        tracker.deviceStatusChecked(SessionManager.appConfig != null)
    }

    fun makeRequest(request: HttpRequest, listener: HttpResponseCallback) {
        AppLogger.log("HttpManager.makeRequest() running on thread: " + Thread.currentThread().name)
        // Returns once the request is queued; the dispatcher wraps the listener and delivers the
        // result.
        this.handleRequest(request, HttpResponseDispatcher(request, listener))
    }

    fun makeRequest(request: HttpRequest, intentFilter: String) {
        AppLogger.log("HttpManager.makeRequest() running on thread: " + Thread.currentThread().name)
        // Same as the listener variant, but the dispatcher is built from the filter string and the
        // application instead of a callback.
        this.handleRequest(request, HttpResponseDispatcher(intentFilter, this.application, request))
    }

    /**
     * Blocks the calling thread until the future completes or times out; every failure path
     * returns a NetworkResponse rather than throwing.
     */
    fun makeRequest(request: HttpRequest): HttpResponse? {
        AppLogger.log("HttpManager.makeRequest() running on thread: " + Thread.currentThread().name)
        logRequest(request)
        val url = buildUrl(request)
        val volleyType = getVolleyMethodType(request.methodType)
        val retryPolicy = getRetryPolicy(request)
        // The future serves as both the success and the error listener of the Volley request.
        val responseFuture = RequestFuture.newFuture<NetworkResponse>()
        val volleyRequest: Request<*> = MultipartByteArrayRequest(
            url,
            request,
            volleyType,
            responseFuture,
            responseFuture
        )
        volleyRequest.setRetryPolicy(retryPolicy)
        volleyRequest.setTag(request)
        this.requestQueue.add(volleyRequest)
        var response: NetworkResponse?
        try {
            // The wait is bounded by the first attempt's timeout only, for example 2500 ms with
            // the defaults, not by the total across retries. A TimeoutException can therefore
            // arrive while Volley is still retrying.
            response = responseFuture.get(
                retryPolicy.currentTimeout.toLong(),
                TimeUnit.MILLISECONDS
            )
        } catch (e: InterruptedException) {
            // An interruption becomes a synthetic response whose networkError holds the exception.
            response = NetworkResponse()
            response.networkError = e
            buildResponseMessage(request, response)
            AppLogger.error("HttpCore", "HttpManager.makeRequest() InterruptedException$e")
        } catch (e2: ExecutionException) {
            // ExecutionException wraps the error that Volley gave the future's error listener, and
            // the factory turns it into a response through the request's handler.
            response = ErrorResponseFactory.create(
                request.responseHandler, e2.cause as VolleyError?
            )
            buildResponseMessage(request, response)
        } catch (e3: TimeoutException) {
            response = NetworkResponse()
            response.networkError = e3
            buildResponseMessage(request, response)
            AppLogger.error("HttpCore", "HttpManager.makeRequest(): TimeoutException$e3")
        }
        return response
    }

    /**
     * With a networkError, the headers are replaced by one "defaultErrorText" header carrying the
     * request's default text, or "" when that text is null. Without one, the headers are set to
     * null, so a factory-built response with no networkError loses its headers.
     */
    private fun buildResponseMessage(httpRequest: HttpRequest, networkResponse: NetworkResponse?) {
        if (networkResponse != null) {
            val defaultErrorText = httpRequest.defaultErrorText

            networkResponse.allEntries = if (networkResponse.networkError != null) {
                arrayListOf(Header("defaultErrorText", defaultErrorText.orEmpty()))
            } else {
                null
            }
        }
    }

    private fun buildUrl(httpRequest: HttpRequest): String {
        val url: String
        val httpMethod = httpRequest.methodType
        val paramsMap = httpRequest.parameters
        // 1 is Volley's POST constant, so POST requests and requests with no parameters keep their
        // URL unchanged. Other methods get the parameters as a query string: /items with q=1
        // becomes /items?q=1.
        if (1 == getVolleyMethodType(httpMethod) || paramsMap == null || paramsMap.isEmpty()) {
            return httpRequest.url
        }
        val parsedUrl = Uri.parse(httpRequest.url)
        val builder = parsedUrl.buildUpon()
        for ((key, value) in paramsMap) {
            // appendQueryParameter encodes each key and value and keeps any query already present
            // in the URL.
            builder.appendQueryParameter(key, value)
        }
        url = builder.build().toString()
        return url
    }

    /**
     * With both request timeouts at 0 or less, the larger default is used. For connect 5000 and
     * read 3000, the first check gives 5000 and the second is skipped. For connect 1000 and read
     * 0, the result is 1000, below the 2500 default. When both are 3000, both checks pass and the
     * result is 3000.
     */
    private fun getRetryPolicy(httpRequest: HttpRequest): RetryPolicy {
        // Start from the larger of the default read and connect timeouts
        var timeout: Int =
            if (this.defaultReadTimeoutMs <= this.defaultConnectTimeoutMs)
                this.defaultConnectTimeoutMs
            else
                this.defaultReadTimeoutMs

        // If the custom timeout is set to something that is great than or equal to the readTimeoutMs use it.
        if (httpRequest.connectTimeoutMS > 0 && httpRequest.connectTimeoutMS >= httpRequest.readTimeoutMS) {
            timeout = httpRequest.connectTimeoutMS
        }

        // If the custom timeout is set to something that is great than or equal to the connectTimeoutMS use it.
        if (httpRequest.readTimeoutMS > 0 && httpRequest.readTimeoutMS >= httpRequest.connectTimeoutMS) {
            timeout = httpRequest.readTimeoutMS
        }

        // The retry count and the backoff multiplier come from integer resources, so the
        // multiplier can only be a whole number.
        val maxNumRetries = this.application.resources.getInteger(R.integer.DEFAULT_MAX_RETRIES)
        val backoffMult = this.application.resources.getInteger(R.integer.DEFAULT_BACKOFF_MULT).toFloat()
        val retryPolicy: RetryPolicy = DefaultRetryPolicy(timeout, maxNumRetries, backoffMult)
        AppLogger.log("RetryPolicy timeout used=$timeout")
        return retryPolicy
    }

    /**
     * The when has no else branch, so a new HttpMethod value will not compile until it is mapped
     * here.
     */
    private fun getVolleyMethodType(method: HttpRequest.HttpMethod): Int {
        return when (method){
            HttpRequest.HttpMethod.GET -> Request.Method.GET
            HttpRequest.HttpMethod.POST -> Request.Method.POST
            HttpRequest.HttpMethod.PUT -> Request.Method.PUT
            HttpRequest.HttpMethod.DELETE -> Request.Method.DELETE
            HttpRequest.HttpMethod.HEAD -> Request.Method.HEAD
            HttpRequest.HttpMethod.OPTIONS -> Request.Method.OPTIONS
            HttpRequest.HttpMethod.TRACE -> Request.Method.TRACE
            HttpRequest.HttpMethod.PATCH -> Request.Method.PATCH
        }
    }

    /**
     * Resetting the handler and clearing the dispatcher's helper before queueing lets the same
     * HttpRequest be sent again by makeRequestWToken and its callbacks. Each call builds a new
     * Volley request with a fresh retry policy.
     */
    internal fun handleRequest(httpRequest: HttpRequest, responseDispatcher: HttpResponseDispatcher) {
        logRequest(httpRequest)
        val url: String = buildUrl(httpRequest)
        val volleyType: Int = getVolleyMethodType(httpRequest.methodType)
        val responseHandler = httpRequest.responseHandler
        responseHandler?.reset()
        responseDispatcher.helper = null
        responseDispatcher.responseHandler = httpRequest.responseHandler
        val request = MultipartByteArrayRequest(
            url,
            httpRequest,
            volleyType,
            responseDispatcher,
            responseDispatcher
        )
        request.setRetryPolicy(getRetryPolicy(httpRequest))
        // The HttpRequest itself is the tag, so cancelRequest with the same object cancels every
        // queued Volley request built from it.
        request.setTag(httpRequest)
        requestQueue.add(request)
    }

    private fun logMapValues(title: String, map: Map<String, String>?) {
        if (map == null) {
            // A null map produces one INFO line instead of the entries.
            AppLogger.logWithLevel(AppLogger.LogLevel.INFO, "VolleyManager: There are no values for $title", "HttpCore", null)
            return
        }
        for (entry in map.entries) {
            AppLogger.logWithLevel(AppLogger.LogLevel.INFO, "\n\t\t" + entry.key + " = " + entry.value, "HttpCore", null)
        }
    }

    private fun logRequest(httpRequest: HttpRequest?) {
        // Nothing is logged when AppLogger is disabled.
        if (!AppLogger.enabled) return
        AppLogger.logWithLevel(AppLogger.LogLevel.INFO, "-------------- HTTP Request Properties -------------- ", "HttpCore", null)

    }

    fun cancelRequest(request: HttpRequest?) {
        // Volley's cancelAll throws IllegalArgumentException for a null tag.
        this.requestQueue.cancelAll(request)
    }

    fun followRedirects(z: Boolean) {
        HttpURLConnection.setFollowRedirects(z)
    }

    fun getDefaultConnectTimeoutMs(): Int {
        return defaultConnectTimeoutMs
    }

    fun getDefaultReadTimeoutMs(): Int {
        return defaultReadTimeoutMs
    }

    /**
     * When demo mode is on, the response comes from the stub asset. When the cached token for
     * scopeKey is valid, the request is sent at once. Otherwise a token is acquired first, and
     * onTokenRenewalError receives both token and demo-data failures.
     */
    fun makeRequestWToken(
        request: HttpRequest,
        listener: IntuneHttpResponseListener,
        scopeKey: String,
        stubDataLocation: String? = null,
        onActiveLogin: (() -> Unit)? = null,
        onTokenRenewalError: (String) -> Unit
    ) {
        // A new main-dispatcher scope is created for each call, so BaseViewModel.needActiveLogin
        // runs on the main thread.
        val scope = CoroutineScope(DispatcherProvider.main())

        // Parses the JSON asset at stubDataLocation into the response type of the request's
        // handler, which must be a JsonResponseParser. A null location, a null parse result or any
        // exception, including a failed cast, ends in onTokenRenewalError.
        val getDemoData = {
            try {
                val demoData = stubDataLocation?.let {
                    val gson = com.google.gson.Gson()
                    application.assets.open(stubDataLocation).reader().use { reader ->
                        gson.fromJson(
                            reader,
                            (request.responseHandler as JsonResponseParser<Any?>).responseType
                        )
                    }
                }

                val demoResponse: HttpResponse? = demoData?.run{
                    DemoResponse(this)
                }

                demoResponse?.let {
                    listener.onHttpResponse(demoResponse)
                } ?: run {
                    onTokenRenewalError("No Demo Data for this service")
                }
            } catch (e: Exception) {
                onTokenRenewalError("No Demo Data for this service")
            }
        }

        // Each call starts a new thread for acquireToken, and the lambda returns that started
        // thread.
        val grabTokenMethod = {
            val thread = Thread {
                IntuneAuthHelper.acquireToken(
                    application.applicationContext,
                    scopeKey,
                    {
                        // Demo mode is read again when the success callback runs, not when
                        // makeRequestWToken was called.
                        if (SessionManager.isInDemoMode.value == true) {
                            getDemoData()
                        } else {
                            // If tokenMap has no entry for scopeKey, the template produces the
                            // header "Bearer null".
                            request.requestHeaders["Authorization"] =
                                    "Bearer ${SessionManager.tokenMap[scopeKey]?.bearerToken}"
                            handleRequest(
                                request,
                                HttpResponseDispatcher(
                                    request,
                                    listener
                                )
                            )
                        }
                    },
                    {
                        // Runs when acquisition needs an interactive login. With onActiveLogin it
                        // runs that block after needActiveLogin; without it, it sets the header
                        // and resends the request.
                        if (SessionManager.isInDemoMode.value == true) {
                            getDemoData()
                        } else {
                            onActiveLogin?.let {
                                scope.launch {
                                    BaseViewModel.needActiveLogin {
                                        onActiveLogin()
                                    }
                                }
                            } ?: run {
                                scope.launch {
                                    BaseViewModel.needActiveLogin {
                                        request.requestHeaders["Authorization"] =
                                            "Bearer ${SessionManager.tokenMap[scopeKey]?.bearerToken}"
                                        handleRequest(
                                            request,
                                            HttpResponseDispatcher(
                                                request,
                                                listener
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    },
                    onTokenRenewalError
                )
            }
            thread.start()
            thread
        }

        // The listener calls this when the server rejects the token, so each rejection can start
        // another acquisition thread.
        listener.onTokenFail = {
            SessionManager.tokenMap[scopeKey]?.run{
                // The server refused the token, so a fresh one is fetched whether or not it has
                // expired here.
                grabTokenMethod()
            } ?: run {
                // With no cached entry, the request is resent with whatever Authorization header
                // it already has.
                handleRequest(request, HttpResponseDispatcher(request, listener))
            }
        }
        if (SessionManager.isInDemoMode.value == true) {
            getDemoData()
        } else {
            SessionManager.tokenMap[scopeKey]?.run {
                // A cached but expired token is renewed before sending; a missing entry goes
                // through the same path via the elvis below.
                if (isTokenExpired) {
                    grabTokenMethod()
                } else {
                    request.requestHeaders["Authorization"] =
                        "Bearer ${SessionManager.tokenMap[scopeKey]?.bearerToken}"
                    handleRequest(
                        request,
                        HttpResponseDispatcher(
                            request,
                            listener
                        )
                    )
                }
            } ?: grabTokenMethod()
        }
    }

    fun setDefaultConnectTimeoutMs(defaultConnectTimeoutMS: Int) {
        this.defaultConnectTimeoutMs = defaultConnectTimeoutMS
    }

    fun setDefaultReadTimeoutMs(defaultReadTimeoutMS: Int) {
        this.defaultReadTimeoutMs = defaultReadTimeoutMS
    }

    override fun shutdown() {
        // Stops the queue's dispatchers, so requests added afterwards are not processed.
        requestQueue.stop()
    }

}
