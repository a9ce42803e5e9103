/*
 * Wraps an optional message into a DaslError, falling back to the Intune error's message when
 * null, and sends it through DaslErrorViewModel.ErrorSender.
 */
package app.claims.viewmodel

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

class ClaimAssignmentErrorCoroutine(private val errorMessage: String?) {
    suspend fun run() {
        val daslError = DaslResponseBody.DaslError(
            9,
            true,
            errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage
        )
        DaslErrorViewModel.ErrorSender.sendError(daslError)
    }
}
