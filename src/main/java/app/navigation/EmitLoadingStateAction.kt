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
      value = stateFlow.getValue()
    } while (!stateFlow.b(value, (value as WelcomeUiState).copy(true)))
    presenter.sessionRepository.execute(ResetStateAction2(presenter))
  }
}
