/*
 * Emits a displayable DaslError with code 9 on ErrorEvents.errorChannel; a null message falls back
 * to INTUNE_ERROR's text, and invoke must run in a coroutine.
 */
package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

class OpportunitiesDetailErrorHandler(private val errorMessage: String?)
{
    operator suspend fun invoke() {
        ErrorEvents.errorChannel.send(
            DaslResponseBody.DaslError(
                errorCode = 9,
                displayable = true,
                errorMessage = errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage,
            )
        )
    }

}
