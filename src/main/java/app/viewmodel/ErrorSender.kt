package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

/**
 * Sends an error to the screen through [ErrorChannel].
 */
object ErrorSender {
    suspend fun sendError(error: DaslResponseBody.DaslError) = ErrorChannel.sendError(error)
}
