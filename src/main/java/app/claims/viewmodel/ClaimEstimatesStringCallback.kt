/*
 * Reports a message as a displayable error with code 9 on the view model's scope, using
 * INTUNE_ERROR's message when the message is null.
 */
package app.claims.viewmodel

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ClaimEstimatesStringCallback(
    private val viewModel: EstimatesViewModel
) : (String?) -> Unit {

    override fun invoke(message: String?) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.errorSender(
                DaslResponseBody.DaslError(
                    errorMessage = message ?: DaslResponseBody.INTUNE_ERROR.errorMessage,
                    errorCode = 9,
                    displayable = true
                )
            )
        }
    }
}
