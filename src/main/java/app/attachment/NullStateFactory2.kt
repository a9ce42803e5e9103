/*
 * Produces a fresh nullable MutableState, starting at null, on every invocation.
 */
package app.attachment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object NullStateFactory2 : () -> MutableState<Any?> {
    override fun invoke(): MutableState<Any?> = mutableStateOf(value = null)
}
