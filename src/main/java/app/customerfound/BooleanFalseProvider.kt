/*
 * Each call builds a new Compose Boolean state set to false; structural equality means writing
 * false again triggers no recomposition.
 */
package app.customerfound

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object BooleanFalseProvider : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(
            value = false,
            policy = structuralEqualityPolicy()
        )
    }
}
