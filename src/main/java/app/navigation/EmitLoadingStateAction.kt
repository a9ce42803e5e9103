/*
 * Replaces the welcome state with a copy made from fixed arguments, then passes a
 * ResetStateAction2 for the same view model to the session repository's updatedIndex.
 */
package app.navigation

import app.viewmodel.ResetStateAction2
import app.viewmodel.WelcomeUiState
import app.viewmodel.WelcomeViewModel

class EmitLoadingStateAction(private val presenter: WelcomeViewModel) : Function0<Unit> {
  override fun invoke() {
    val stateFlow = presenter.stateFlow
    // Retries until the state is swapped atomically
    var value: Any?
    do {
      value = stateFlow.value
    } while (!stateFlow.compareAndSet(value as WelcomeUiState, WelcomeUiState.copy(value, true, false, 2)))
    presenter.sessionRepository.updatedIndex(ResetStateAction2(presenter))
  }
}
