package app.navigation

import app.viewmodel.WelcomeUiState
import app.viewmodel.WelcomeViewModel
import kotlinx.coroutines.flow.update

/** The welcome screen's Retry: loads the index again, loading until the request ends. */
class WelcomeViewModelAction(private val viewModel: WelcomeViewModel) : () -> Unit {
    override fun invoke() {
        // Mask 2 keeps goToDashboard, as the view model's own first load does.
        viewModel.stateFlow.update { WelcomeUiState.copy(it, true, false, 2) }
        viewModel.sessionRepository.updatedIndex {
            viewModel.stateFlow.update { WelcomeUiState.copy(it, false, false, 2) }
        }
    }
}
