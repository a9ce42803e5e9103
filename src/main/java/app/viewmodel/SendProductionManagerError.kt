/*
 * Sends a DaslError with code 9 through ErrorSender, using the INTUNE_ERROR message when no
 * message was given.
 */
package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

class SendProductionManagerError(private val errorMessage: String?) {
    suspend operator fun invoke() {
        ErrorSender.sendError(
            DaslResponseBody.DaslError(9, true, errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage)
        )
    }
}
