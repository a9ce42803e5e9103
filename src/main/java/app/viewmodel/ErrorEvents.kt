/*
 * Gives several names for sending one error. Each property refers to one shared singleton, and
 * each function forwards to ErrorChannel, so any of them suspends until a collector takes the
 * error.
 */
package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

/**
 * Error events for the screen; every member ends in [ErrorChannel].
 */
object ErrorEvents {
    val errorChannel: ErrorChannel = ErrorChannel
    val errorEmitter: ErrorEventEmitter = ErrorEventEmitter
    val emitter: ErrorEventEmitter = ErrorEventEmitter
    val errorSender: ErrorEventEmitter = ErrorEventEmitter

    suspend fun sendError(error: DaslResponseBody.DaslError) = ErrorChannel.sendError(error)

    suspend fun send(error: DaslResponseBody.DaslError) = ErrorChannel.sendError(error)

    /**
     * Only reportError accepts null, and it forwards null as an event.
     */
    suspend fun reportError(error: DaslResponseBody.DaslError?) = ErrorChannel.send(error)

    object ErrorEventEmitter {
        suspend fun sendError(error: DaslResponseBody.DaslError) = ErrorChannel.sendError(error)
    }
}
