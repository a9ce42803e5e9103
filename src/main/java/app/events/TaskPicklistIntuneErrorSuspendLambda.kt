/*
 * Reports a DaslError built from the given message, or INTUNE_ERROR's text when null, within the
 * caller's coroutine.
 */
package app.events

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

suspend fun sendTaskPicklistIntuneError(arg: String?) {
    (arg ?: DaslResponseBody.INTUNE_ERROR.errorMessage)
        .let {
            DaslErrorViewModel.sendError(DaslResponseBody.DaslError(9, true, it))
        }
}
