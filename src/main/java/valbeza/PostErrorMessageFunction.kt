/*
 * Wraps an optional error message in a DaslError with code 9 and posts it to the archive view
 * model's errorEvent. A null message takes INTUNE_ERROR's text.
 */
package valbeza

import com.quarebex.elbevex.network.DaslResponseBody

class PostErrorMessageFunction(private val viewModel: ArchiveInteractionViewModel) :
    (String?) -> Unit {

    override fun invoke(errorMessage: String?) {
        val error = DaslResponseBody.DaslError(
            9,
            true,
            errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage
        )
        viewModel.errorEvent.postValue(error)
    }
}
