package app.dashboard

import androidx.compose.runtime.MutableState

/**
 * Callback that stores each string it receives into the held MutableState.
 */
private class StateSetterAction(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(bobListItem: String) {
        state.value = bobListItem
    }
}
