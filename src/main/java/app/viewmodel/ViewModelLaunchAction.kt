package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * A no-argument function that calls the given view model's listener within the view model scope.
 */
private class ViewModelLaunchAction(
    private val viewModel: AppFeedbackViewModel
) : () -> Unit {
    override fun invoke() {
        // Tied to viewModelScope, so the listener call is cancelled once the view model is
        // cleared.
        viewModel.viewModelScope.launch {
            viewModel.doListener()
        }
    }
}
