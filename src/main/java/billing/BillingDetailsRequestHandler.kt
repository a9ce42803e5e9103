/*
 * Error callback for BillingDetailsViewModel that ends the loading state and reports the failure
 * through DaslErrorViewModel.ErrorSender as a DaslError.
 */
package billing

import androidx.lifecycle.viewModelScope

import app.viewmodel.DaslErrorViewModel

import com.quarebex.elbevex.network.DaslResponseBody

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

//  BillingDetailsRequestHandler.kt
//  definition of class BillingDetailsRequestHandler
class BillingDetailsRequestHandler(
    private val viewModel: BillingDetailsViewModel
) : (String?) -> Unit {

    override fun invoke(errorMessage: String?) {
        // Loading is cleared synchronously, before the coroutine starts, so the state stops
        // showing loading even while the error send is still pending.
        viewModel._uiState.update { it.withLoading(isLoading = false) }
        viewModel.viewModelScope.launch {
            // A null message falls back to the INTUNE_ERROR message.
            DaslErrorViewModel.ErrorSender.sendError(
                DaslResponseBody.DaslError(
                    9,
                    true,
                    errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage
                )
            )
        }
    }
}
