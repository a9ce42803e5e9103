package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The app's one error channel. Sending suspends until the screen collecting [errors] takes the
 * error, and each error reaches one collector.
 */
object ErrorChannel {
    private val channel = Channel<DaslResponseBody.DaslError?>(Channel.RENDEZVOUS)

    val errors: Flow<DaslResponseBody.DaslError?> = channel.receiveAsFlow()

    suspend fun sendError(error: DaslResponseBody.DaslError) = channel.send(error)

    suspend fun send(error: DaslResponseBody.DaslError?) = channel.send(error)

    suspend operator fun invoke(error: DaslResponseBody.DaslError) = channel.send(error)
}
