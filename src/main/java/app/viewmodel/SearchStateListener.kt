package app.viewmodel

import app.state.StateListener
import app.status.StateSnapshot
import kotlinx.coroutines.flow.update

class SearchStateListener(
    val owner: StatusViewModel
): StateListener {
    override fun onStateChanged(state: StateSnapshot) {
        // only status code 11 raises the ready flag of the owner's state
        if (state.statusCode() == 11) {
            owner.uiState.update { it.copy(ready = true) }
        }
    }
}
