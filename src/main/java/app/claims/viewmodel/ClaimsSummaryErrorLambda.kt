/*
 * Error callback that stops summary loading and posts a code 9 error, using INTUNE_ERROR's message
 * when none is given.
 */
package app.claims.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

class ClaimsSummaryErrorLambda(
        private val viewModel: ClaimsSummaryViewModel
) : (String?) -> Unit {

    override fun invoke(errorMessage: String?) {
        viewModel.stopLoading()
        viewModel.errorEvent.postValue(
                DaslResponseBody.DaslError(9, true,
                        errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage))
    }
}
