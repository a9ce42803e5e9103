/*
 * Sends a DaslError with code 9 and flag true, and uses INTUNE_ERROR's message when the given
 * message is null.
 */
package app.events2

import com.quarebex.elbevex.network.DaslResponseBody
import app.viewmodel.DaslErrorViewModel

class SaveEventToBackendCoroutine(private val e: String?) {

    suspend operator fun invoke() {
        DaslErrorViewModel.sendError(
             DaslResponseBody.DaslError(9, true, e?: DaslResponseBody.INTUNE_ERROR.errorMessage)
        )
    }
}
