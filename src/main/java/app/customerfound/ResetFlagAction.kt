/*
 * Sets the given Boolean state back to false each time it runs.
 */
package app.customerfound

import androidx.compose.runtime.MutableState

class ResetFlagAction(
    private val flag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        flag.value = false
    }
}
