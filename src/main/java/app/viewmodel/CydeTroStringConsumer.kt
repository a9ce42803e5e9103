/*
 * Serves as a (String?) -> Unit callback that wraps a string error in a DaslError with code 9 and
 * sends it from a coroutine on the CydeTro view model's scope.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

/**
 * Account Cases String Consumer
 * String Consumer Class for reporting String type errors
 *
 */
class CydeTroStringConsumer(private val viewModel: CydeTroViewModel) : (String?) -> Unit {

    override fun invoke(error: String?) {
        viewModel.viewModelScope.launch {
            // A null input falls back to INTUNE_ERROR's message, and no uiState is changed here.
            ErrorEvents.sendError(
                DaslResponseBody.DaslError(
                    9,
                    true,
                    error ?: DaslResponseBody.INTUNE_ERROR.errorMessage
                )
            )
        }
    }
}
