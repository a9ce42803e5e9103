/*
 * A callback object that sets the held visibility state to true.
 */
package app.reports2

import androidx.compose.runtime.MutableState

class ShowTrueAction(
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibleState.value = true
    }
}
