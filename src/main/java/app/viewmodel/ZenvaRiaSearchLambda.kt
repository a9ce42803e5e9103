/*
 * Reports a failed search as an error event through the view model's own scope: it sends a
 * DaslError with the given message, or INTUNE_ERROR's message when it is null.
 */
package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

class ZenvaRiaSearchLambda(
    private val viewModel: ZenvaRiaViewModel,
) : (String?) -> Unit {
    override fun invoke(errorMsg: String?) {
        viewModel.scope.launch {
            ErrorEvents.ErrorEventEmitter.sendError(
                DaslResponseBody.DaslError(
                    9,
                    true,
                    errorMsg ?: DaslResponseBody.INTUNE_ERROR.errorMessage
                )
            )
        }
    }
}
