/*
 * Error callback for BillingDetailViewModel that launches a coroutine in its scope to send a
 * DaslError with the given message, or the INTUNE_ERROR message when it is null. Unlike the
 * details handler, it leaves the UI state unchanged.
 */
package billing

import androidx.lifecycle.viewModelScope

import app.viewmodel.DaslErrorViewModel

import com.quarebex.elbevex.network.DaslResponseBody

import kotlinx.coroutines.launch

//  BillingPaymentRequestHandler.kt
//  definition of class BillingPaymentRequestHandler
class BillingPaymentRequestHandler(
    private val viewModel: BillingDetailViewModel
) : (String?) -> Unit {

    override fun invoke(errorMessage: String?) {

        viewModel.viewModelScope.launch {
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
