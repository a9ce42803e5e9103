/*
 * No-argument action that sets the shared flag to false.
 */
package app.attachment

import androidx.compose.runtime.MutableState

private class ResetBooleanAction(
    private val flag: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        flag.value = false
    }
}
