package httprequest

import httpresponse.ResponseParser

/**
 * One HTTP call as the request builders produce it (HttpIntuneRequestBuilder.HttpRequestImpl) and
 * the HTTP manager sends it.
 */
interface HttpRequest {
    val requestId: Int
    val methodType: HttpMethod
    val url: String
    val requestHeaders: MutableMap<String, String>
    val parameters: Map<String, String>?
    val body: ByteArray?
    val multipartFiles: List<MultipartFile>?
    val responseHandler: ResponseParser<*>?
    val contentType: String?
    val acceptType: String?
    val readTimeoutMS: Int
    val connectTimeoutMS: Int
    val defaultErrorText: String?

    fun markResponseDelivered()

    enum class HttpMethod { GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE, PATCH }
}
