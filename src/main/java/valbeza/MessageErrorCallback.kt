/*
 * Reports an error string as a DaslError through the shared error sender, from a coroutine
 * launched in the view model's scope.
 */
package valbeza

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

class MessageErrorCallback(private val viewModel: MessageThreadViewModel): (String?) -> Unit {
    override fun invoke(errorMessage: String?) {
        viewModel.coroutineScope.launch {
            // A null message falls back to the INTUNE_ERROR text.
            DaslErrorViewModel.errorSender.sendError(DaslResponseBody.DaslError(9, true, errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage))
        }
    }
}
