/*
 * getAgentEvents hands this to the HTTP manager as its token-renewal error callback, so a failed
 * renewal ends loading and posts code 9 with the given message or INTUNE_ERROR's.
 */
package app.events2

import app.viewmodel.ErrorEvents
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

class EventListFetchLambda(
    private val viewModel: EventListViewModel,
) : (String?) -> Unit {
    override fun invoke(principle: String?) {
        // Runs before the launch, so loading clears synchronously even though the error is sent
        // later.
        viewModel.resetUiState()
        viewModel.coroutineScope.launch {
            ErrorEvents.sendError(
                DaslResponseBody.DaslError(
                    errorCode = 9,
                    displayable = true,
                    errorMessage = principle ?: DaslResponseBody.INTUNE_ERROR.errorMessage
                )
            )
        }
    }
}
