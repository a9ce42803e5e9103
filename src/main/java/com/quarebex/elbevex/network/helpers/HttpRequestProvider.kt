package com.quarebex.elbevex.network.helpers

import httprequest.HttpRequest

/**
 * Builds one backend request; each read of [request] builds it again from the session's current
 * values.
 */
interface HttpRequestProvider {
    val request: HttpRequest
}
