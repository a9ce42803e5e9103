/*
 * Reports a failure as an error event: each call launches a coroutine in the view model's scope
 * that sends a DaslError with the given message, or INTUNE_ERROR's message when it is null.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

class SearchAdvancedLambda(private val viewModel: SearchViewModel) : (String?) -> Unit {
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
