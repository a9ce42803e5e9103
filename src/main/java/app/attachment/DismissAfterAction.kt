/*
 * Runs the wrapped action, then hides the view; if action throws, visibleState stays unchanged.
 */
package app.attachment

import androidx.compose.runtime.MutableState

class DismissAfterAction(
    private val visibleState: MutableState<Boolean>,
    private val action: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        action()
        visibleState.value = false
    }
}
