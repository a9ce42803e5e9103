/*
 * Adapts a two-boolean callback into a no-argument handler.
 */
package app.customerfound

import androidx.compose.runtime.MutableState

/** Invokes [onClick] with the current flag values. */
class InvokeBooleanPairLambda(
    val onClick: Function2<Boolean, Boolean, Unit>,
    val flag1: MutableState<Boolean>,
    val flag2: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Both states are read at call time, so the latest values are passed.
        onClick.invoke(flag1.value, flag2.value)
    }
}
