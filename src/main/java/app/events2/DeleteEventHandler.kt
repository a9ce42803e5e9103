/*
 * Reports a failed token renewal during event deletion by sending a DaslError carrying the given
 * message, or the default message when it is null.
 */
package app.events2

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.DaslResponseBody.DaslError
import kotlinx.coroutines.launch

class DeleteEventHandler(
    private val viewModel: EventDetailsViewModel
): Function1<String?, Unit> {
    override fun invoke(errorMessage: String?) {
        // The send runs in a coroutine, so invoke returns without waiting for it.
        viewModel.coroutineScope.launch {
            DaslErrorViewModel.ErrorSender.sendError(
                DaslError(9, true, errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage)
            )
        }
    }

}
