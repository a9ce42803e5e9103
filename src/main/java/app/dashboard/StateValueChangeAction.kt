package app.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.text.KeyboardActionScope

/**
 * Reads the state when invoked; the KeyboardActionScope argument is ignored.
 */
private class StateValueChangeAction(private val onValue: (String) -> Unit,
                                     private val state: MutableState<String>) : (KeyboardActionScope) -> Unit {
    override fun invoke(perform: KeyboardActionScope) {
        val value = state.value
        onValue(value)
    }
}
