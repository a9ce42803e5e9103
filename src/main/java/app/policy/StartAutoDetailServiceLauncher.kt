/*
 * Acts as a callback that sends a displayable code 9 error through the shared sender. A null
 * message falls back to INTUNE_ERROR's text. The coroutine runs in the view model's scope and ends
 * when that view model is cleared.
 */
package app.policy

import androidx.lifecycle.viewModelScope
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

class StartAutoDetailServiceLauncher(private val viewModel: AutoPolicyViewModel) : (String?) -> Unit{

    override fun invoke(message: String?){
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.ErrorSender.sendError(
                error = DaslResponseBody.DaslError(
                    errorCode = 9,
                    displayable = true,
                    errorMessage = message ?: DaslResponseBody.INTUNE_ERROR.errorMessage
                )
            )
        }
    }
}
