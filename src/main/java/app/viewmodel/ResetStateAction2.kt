/*
 * Sets stateFlow to WelcomeUiState.copy of the current state with false, false and 2.
 */
package app.viewmodel

import kotlinx.coroutines.flow.update

class ResetStateAction2(
    private val viewModel: WelcomeViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.stateFlow.update { WelcomeUiState.copy(it, false, false, 2) }
    }
}
