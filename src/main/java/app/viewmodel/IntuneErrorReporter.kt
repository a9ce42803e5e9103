/*
 * Sends an Intune error with code 9, using the given message, or the default Intune message when
 * it is null.
 */
package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

class IntuneErrorReporter(private val errorMessage: String?) {

    suspend fun report() = DaslErrorViewModel.sendError(
        DaslResponseBody.DaslError(
            9,
            true,
            errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage,
        )
    )
}
