/*
 * Suspending task that sends one displayable error with code 9, taking its message from the
 * constructor argument or, when that is null, from INTUNE_ERROR.
 */
package app.claims.viewmodel

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

internal class RepairSearchIntuneErrorTask(private val errorMessage: String?) {

    suspend fun run() {
        DaslErrorViewModel.ErrorSender.sendError(
            error =
            DaslResponseBody.DaslError(
                errorCode = 9,
                displayable = true,
                errorMessage = errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage,
            )
        )
    }
}
