package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

/**
 * Sends an error to the screen through [ErrorChannel].
 */
object ErrorSender {
    suspend fun sendError(error: DaslResponseBody.DaslError) = ErrorChannel.sendError(error)

    /** A failed token request: an Intune error with its message. */
    suspend fun sendError(message: String?) = ErrorChannel.sendError(
        DaslResponseBody.DaslError(DaslResponseBody.INTUNE_ERROR_CODE, true, message ?: DaslResponseBody.INTUNE_ERROR.errorMessage)
    )
}
