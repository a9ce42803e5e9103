/*
 * Sends the shared NETWORK_ERROR to DaslErrorViewModel, suspending while it is sent.
 */
package app.policy

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

suspend fun NetworkErrorCoroutine() {
    DaslErrorViewModel.sendError(
        DaslResponseBody.NETWORK_ERROR,
    )
}
