/*
 * Runs onFirst when selection is 0 and onSecond for any other value, skipping a null handler, then
 * always sets expandedState to false.
 */
package app.claims.documentupload

import androidx.compose.runtime.MutableState

private class ToggleStateResetter(
    private val selection: Int,
    private val onFirst: (() -> Unit)?,
    private val onSecond: (() -> Unit)?,
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (selection == 0) {
            onFirst?.invoke()
        } else {
            onSecond?.invoke()
        }
        expandedState.value = false
    }
}
