package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

/**
 * Marks the card at [index] as failed and fails the uploads with the Intune error.
 */
internal class ServiceErrorHandler(
    private val viewModel: SendIdCardViewModel,
    private val index: Int,
) : (String) -> Unit {

    override fun invoke(errorMessage: String) {
        // The card at index is flagged first, then all uploads fail with the fixed Intune error.
        viewModel.policies.markItemErred(index)
        viewModel.failUploadsOnError(DaslResponseBody.INTUNE_ERROR)
    }
}
