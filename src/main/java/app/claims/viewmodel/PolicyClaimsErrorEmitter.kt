/*
 * Sends a code 9 error with the given message, or INTUNE_ERROR's message when null, directly in
 * the caller's coroutine.
 */
package app.claims.viewmodel

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

class PolicyClaimsErrorEmitter : suspend (String?) -> Unit {

    override suspend fun invoke(inTuneMessage: String?) {
        DaslErrorViewModel.ErrorSender.sendError(
            DaslResponseBody.DaslError(
                9,
                true,
                inTuneMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage
            )
        )
    }

}
