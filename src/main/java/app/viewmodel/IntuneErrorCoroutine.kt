/*
 * Reports a displayable error with code 9, using the given message or, when null, the standard
 * Intune error text.
 */
package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

suspend fun sendIntuneError(message: String?) {
    val error = DaslResponseBody.DaslError(
        errorCode = 9,
        displayable = true,
        errorMessage = message ?: DaslResponseBody.INTUNE_ERROR.errorMessage
    )
    ErrorEvents.reportError(error)
}
