/*
 * Handles the response to hiding one inbox message for a ValbeZaDashboardViewModel. On a payload
 * it tracks action 9128 against the current filter label and marks the message hidden and
 * unselected in the dashboard's interactions list. It then publishes a copy of that list in a new
 * state and shows a snackbar. Authentication demands, HTTP failures and body errors are sent as
 * error events from coroutines on the view model's scope.
 */
package valbeza

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssfconnect.interaction.FollowUpInteractionTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import app.viewmodel.ErrorEvents.ErrorEventEmitter
import http.HttpResponse
import kotlinx.coroutines.launch
import snackbar.SnackbarManager

class HideMessageListener(
    val viewModel: ValbeZaDashboardViewModel,
    val message: InteractionPreview
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            ErrorEventEmitter.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 during a token retry sends no error event, but the base handler is still called.
        val isRetry302 = response.status() == 302 && retryTokenCall
        if (!isRetry302) {
            viewModel.viewModelScope.launch {
                ErrorEventEmitter.sendError(
                    DaslResponseBody.DaslError(
                        DaslResponseBody.NETWORK_ERROR.errorCode,
                        true,
                        "Unable to hide"
                    )
                )
            }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        // A safe cast, so a body of another type counts as having no payload and no errors, and
        // nothing happens.
        val hideResponse = response.responseBody as? FollowUpInteractionTO
        val payloadTO = hideResponse?.payload
        if (payloadTO != null) {
            viewModel.interactionEvents.trackAction(viewModel.filterLabelResId, 9128, null)
            // Unlike the body cast, this one is unchecked and throws if the state flow holds any
            // other state type.
            val state = viewModel.uiStateFlow.value as ValbeZaDashboardViewModel.DashboardUiState
            val activeInteractionsList = state.interactionsList
            activeInteractionsList?.let {
                // indexOf uses equals, so position is -1 when the message is no longer in the
                // list, and the state is then left as it was.
                val position = activeInteractionsList.indexOf(message)
                if (position >= 0) {
                    // The message is removed and put back at the same index after its flags
                    // change, so a message at index 3 stays at 3.
                    activeInteractionsList.remove(message)
                    message.hidden = true
                    message.selected = false
                    activeInteractionsList.add(position, message)
                    // A new list, so the inbox redraws without the hidden message.
                    viewModel.uiStateFlow.value = state.copy(interactionsList = it.toMutableList())
                }
            }
            // The snackbar shows whenever the payload is present, even when the message was not
            // found in the list.
            SnackbarManager.show("Message successfully hidden.", null)
        } else {
            hideResponse?.errors?.let {
                val error = hideResponse.firstError()
                viewModel.viewModelScope.launch {
                    ErrorEventEmitter.sendError(error)
                }
            }
        }
    }
}
