package app.viewmodel

import ik.update

class ResetStateAction2(
    private val viewModel: WelcomeViewModel
) : () -> Unit {
    override fun invoke() {
        // Only isLoading changes; the state's other fields are kept.
        viewModel.stateFlow.update { it.copy(isLoading = false) }
    }
}
