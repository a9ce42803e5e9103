/*
 * Sends the generic SOMETHING_ERROR response through the shared error sender when invoked.
 */
package app.casedetail

import app.viewmodel.DaslErrorViewModel

import com.quarebex.elbevex.network.DaslResponseBody

class UpdateCaseErrorAction {
    suspend operator fun invoke() {
        DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.SOMETHING_ERROR)
    }
}
