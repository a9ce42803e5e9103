/*
 * Wraps the given message, or INTUNE_ERROR's message when it is null, in a DaslError and sends it
 * through ErrorEvents; it must be called from a coroutine.
 */
package dashboard

import com.quarebex.elbevex.network.DaslResponseBody

import app.viewmodel.ErrorEvents

suspend fun intuneErrorMessageCoroutine(errorMessage: String?) {
    ErrorEvents.errorSender.sendError(
        DaslResponseBody.DaslError(
            9,
            true,
            errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage
        )
    )
}
