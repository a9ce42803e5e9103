/*
 * Sends a DaslError built from 9 and true, using INTUNE_ERROR's message when errorMessage is null.
 */
package app.events

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

suspend fun reportPicklistError(errorMessage: String?){
   DaslErrorViewModel.errorSender.sendError(DaslResponseBody.DaslError(9, true, errorMessage = errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage))
}
