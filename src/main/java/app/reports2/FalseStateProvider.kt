/*
 * Supplies a new false Boolean state with a never-equal policy, so every write notifies readers,
 * even an unchanged value.
 */
package app.reports2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

object FalseStateProvider : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false, policy = neverEqualPolicy())
}
