/*
 * Sends an error event with code 9, carrying the given message or INTUNE_ERROR's message when
 * null.
 */
package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

suspend fun indexError(message: String? = null) {
    val errorMessage = message ?: DaslResponseBody.INTUNE_ERROR.errorMessage
    ErrorEvents.ErrorEventEmitter.sendError(
        DaslResponseBody.DaslError(9, true, errorMessage),
    )
}
