/*
 * Sends DaslErrorViewModel's error channel a DaslError with code 9 and this message, or
 * INTUNE_ERROR's message when null.
 */
package app.britera

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

class CaseFetchErrorCoroutine(private val message: String?) {
    suspend fun sendError() {
        DaslErrorViewModel.errorChannel.send(DaslResponseBody.DaslError(9, true, message ?: DaslResponseBody.INTUNE_ERROR.errorMessage))
    }
}
