/*
 * Acts as a one-argument callback that, on the view model's coroutine scope, sends an error
 * carrying the given message, or INTUNE_ERROR's default message when the message is null.
 */
package app.claims.viewmodel

import androidx.lifecycle.viewModelScope
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

internal class CymeRelStarter(private val viewModel: CymeRelViewModel):
    Function1<String?, Unit> {
    override fun invoke(message: String?) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.DaslError(
                9,
                true,
                message ?: DaslResponseBody.INTUNE_ERROR.errorMessage,
            ))
        }
    }
}
