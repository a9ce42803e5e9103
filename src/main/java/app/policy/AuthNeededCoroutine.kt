/*
 * Sends the shared AUTH_NEEDED error to DaslErrorViewModel, suspending while it is sent.
 */
package app.policy

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

suspend fun AuthNeededCoroutine() {
    DaslErrorViewModel.sendError(
        DaslResponseBody.AUTH_NEEDED,
    )
}
