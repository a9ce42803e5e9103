/*
 * Event callback that ignores its argument and sets the shared flag to false.
 */
package app.attachment

import androidx.compose.runtime.MutableState

private class ClearFlagOnEvent(
    private val flag: MutableState<Boolean>,
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        flag.value = false
    }
}
