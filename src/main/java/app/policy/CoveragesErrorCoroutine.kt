/*
 * Sends a displayable error with code 9 to DaslErrorViewModel, using the given message or, when
 * null, the INTUNE_ERROR message.
 */
package app.policy

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

suspend fun CoveragesErrorCoroutine(message: String?) {
    DaslErrorViewModel.sendError(
        DaslResponseBody.DaslError(
            9,
            displayable = true,
            errorMessage = message ?: DaslResponseBody.INTUNE_ERROR.errorMessage,
        ),
    )
}
