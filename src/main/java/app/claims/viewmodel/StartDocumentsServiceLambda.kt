/*
 * Error callback for starting the documents service. It clears the loading flag, then in the view
 * model's scope sends a code 9 error with the given message, or INTUNE_ERROR's message when that
 * is null.
 */
package app.claims.viewmodel

import androidx.lifecycle.viewModelScope
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StartDocumentsServiceLambda(
        private val viewModel: ClaimDocumentsViewModel
) : (String?) -> Unit {

    override fun invoke(errorMessage: String?) {
        viewModel.uiState.update { oldState ->
            oldState.copy(loading = false)
        }
        // sendError is called inside a coroutine launched in the view model's scope, so it ends if
        // the view model is cleared.
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.ErrorSender.sendError(
                DaslResponseBody.DaslError(9, true,
                        errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage)
            )
        }
    }
}
