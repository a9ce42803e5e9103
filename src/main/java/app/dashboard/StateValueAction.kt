package app.dashboard

import androidx.compose.runtime.MutableState

/**
 * Hands onValue the state's value as read at each call, not at construction.
 */
private class StateValueAction(private val onValue: (String) -> Unit,
                               private val state: MutableState<String>) : () -> Unit {
    override fun invoke() {
        val value = state.value
        onValue(value)
    }
}
