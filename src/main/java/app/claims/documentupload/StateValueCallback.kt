/*
 * Reads state.value when invoked, not when built, and hands it to onValue unless onValue is null.
 */
package app.claims.documentupload

import androidx.compose.runtime.MutableState

private class StateValueCallback(
    private val state: MutableState<String>,
    private val onValue: ((String) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onValue?.invoke(state.value)
    }
}
