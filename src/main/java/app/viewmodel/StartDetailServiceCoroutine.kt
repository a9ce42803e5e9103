package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

/**
 * Sends an Intune error event carrying the given message.
 */
class StartDetailServiceCoroutine(val errorMessage: String?) {
    // falls back to the default Intune error message when none was given
    suspend fun start() {
        // Each call sends a fresh error event and suspends until the send returns.
        ErrorEvents.emitter.sendError(
            DaslResponseBody.DaslError(
                9,
                true,
                errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage
            )
        )
    }
}
