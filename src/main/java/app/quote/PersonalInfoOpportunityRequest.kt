/*
 * Suspending sendError passes DaslErrorViewModel a DaslError built from the held message, or from
 * INTUNE_ERROR's message when that is null.
 */
package app.quote

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

class PersonalInfoOpportunityRequest(
    private val mErrorMessage: String?
) {
    suspend fun sendError() {
        DaslErrorViewModel.sendError(
            DaslResponseBody.DaslError(
                9,
                true,
                mErrorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage
            )
        )
    }
}
