/*
 * Each invocation returns a fresh MutableState<Boolean> set to false, so callers never share one
 * state.
 */
package app.customerfound

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object BooleanFalseGetter : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false, structuralEqualityPolicy())
    }
}
