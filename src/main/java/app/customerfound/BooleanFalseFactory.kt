/*
 * Supplies a new Compose Boolean state starting at false, compared structurally, every time it is
 * invoked.
 */
package app.customerfound

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object BooleanFalseFactory : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false, structuralEqualityPolicy())
    }
}
