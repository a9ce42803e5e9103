/*
 * Returns a separate MutableState, initially false, for every invocation.
 */
package app.attachment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseStateFactory6 : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
