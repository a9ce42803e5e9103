/*
 * Clears one observable boolean state each time it is invoked.
 */
package app.customerfound

import androidx.compose.runtime.MutableState

/** Sets [flag] to false. */
class SetFlagFalseLambda(
    val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
