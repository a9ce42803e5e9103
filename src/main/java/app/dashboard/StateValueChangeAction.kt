package app.dashboard

import androidx.compose.runtime.MutableState
import z1.v0_2

/**
 * Reads the state when invoked; the v0_2 argument is ignored.
 */
private class StateValueChangeAction(private val onValue: (String) -> Unit,
                                     private val state: MutableState<String>) : (v0_2) -> Unit {
    override fun invoke(perform: v0_2) {
        val value = state.value
        onValue(value)
    }
}
