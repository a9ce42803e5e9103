package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class EditOpportunityStateLambda(private val viewModel: EditOpportunityViewModel) :
    (String) -> Unit {
    /**
     * Handles an error while updating the opportunity: clears the status map, flags the error
     * in the ui state and sends the error message to the error events.
     */
    override fun invoke(error: String) {
        // The state changes synchronously, before the error is sent from the coroutine below.
        viewModel.uiState.update {
            it.copy(editFail = true, mapOfStatus = mutableMapOf())
        }
        // Sending to the channel suspends, so it runs in the view model's scope.
        viewModel.viewModelScope.launch {
            EditOpportunityErrorHandler(error).invoke()
        }
    }
}
