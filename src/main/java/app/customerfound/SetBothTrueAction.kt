/*
 * Sets both given Boolean states to true, first then second, on each invocation.
 */
package app.customerfound

import androidx.compose.runtime.MutableState

class SetBothTrueAction(
    private val firstFlag: MutableState<Boolean>,
    private val secondFlag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        firstFlag.value = true
        secondFlag.value = true
    }
}
