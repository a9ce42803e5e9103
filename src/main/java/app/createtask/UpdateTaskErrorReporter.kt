/*
 * Sends the fixed SOMETHING_ERROR response to DaslErrorViewModel, so every report is identical.
 */
package app.createtask

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

internal class UpdateTaskErrorReporter {
    suspend fun report() {
        DaslErrorViewModel.sendError(DaslResponseBody.SOMETHING_ERROR)
    }
}
