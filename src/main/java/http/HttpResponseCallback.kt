package http

/**
 * Receives the outcome of a request: a 2xx answer, an authentication failure (401/403) or any
 * other error.
 */
interface HttpResponseCallback {
    fun onHttpResponse(response: HttpResponse)

    fun onHttpError(response: HttpResponse)

    fun onAuthenticationRequired(response: HttpResponse)
}
