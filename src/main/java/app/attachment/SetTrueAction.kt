package app.attachment

import androidx.compose.runtime.MutableState

/**
 * A no-argument handler that sets visibleState to true; repeated calls keep it true.
 */
class SetTrueAction(
    private val visibleState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = true
    }
}
