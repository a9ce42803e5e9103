/*
 * Returns a fresh MutableState<Boolean> initialised to false whose structural policy treats a
 * write of an equal value as no change.
 */
package app.customerfound

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object BooleanFalseSupplier : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(
            false,
            structuralEqualityPolicy()
        )
    }
}
