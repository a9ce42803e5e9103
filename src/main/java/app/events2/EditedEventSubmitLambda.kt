/*
 * Callback taking an optional message that posts a displayable error with code 9 and then clears
 * loading on EventDetailsViewModel.
 */
package app.events2

import app.viewmodel.ErrorEvents
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditedEventSubmitLambda(
    private val viewModel: EventDetailsViewModel,
) : (String?) -> Unit {
    /**
     * A null message falls back to INTUNE_ERROR's text. Both steps share one coroutine, so loading
     * clears only after sendError returns.
     */
    override fun invoke(principle: String?) {
        viewModel.coroutineScope.launch {
            ErrorEvents.sendError(
                DaslResponseBody.DaslError(
                    errorCode = 9,
                    displayable = true,
                    errorMessage = principle ?: DaslResponseBody.INTUNE_ERROR.errorMessage
                )
            )
            viewModel.uiState.update {
                it.copy(loading = false)
            }
        }
    }
}
