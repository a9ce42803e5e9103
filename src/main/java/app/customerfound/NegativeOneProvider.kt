/*
 * Creates a new structurally compared Compose Int state starting at -1 on every invocation, so
 * callers never share it.
 */
package app.customerfound

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object NegativeOneProvider : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(
            value = -1,
            policy = structuralEqualityPolicy()
        )
    }
}
