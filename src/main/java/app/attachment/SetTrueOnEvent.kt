package app.attachment

import androidx.compose.runtime.MutableState

/**
 * Sets visibleState to true and ignores its single argument, so it fits one-argument callbacks.
 */
class SetTrueOnEvent(
    private val visibleState: MutableState<Boolean>,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        visibleState.value = true
    }
}
