/*
 * Sends a task-details failure to DaslErrorViewModel as DaslError code 9 with true, using the
 * given message or the INTUNE_ERROR message when it is null.
 */
package app.createtask

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

internal class TaskDetailsErrorReporter(private val errorMessage: String?) {
    suspend fun report() {
        DaslErrorViewModel.sendError(
            DaslResponseBody
                .DaslError(
                    9,
                    true,
                    errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage
                )
        )
    }
}
