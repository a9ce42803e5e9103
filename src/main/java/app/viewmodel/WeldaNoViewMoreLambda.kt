/*
 * Reports a failure from the WeldaNo screen as an error event: it sends a DaslError with the given
 * message, or INTUNE_ERROR's message when it is null, from a coroutine in the view model's scope.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

class WeldaNoViewMoreLambda(
    private val viewModel: WeldaNoViewModel,
) : (String?) -> Unit {
    override fun invoke(errorMsg: String?) {
        viewModel.viewModelScope.launch {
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
