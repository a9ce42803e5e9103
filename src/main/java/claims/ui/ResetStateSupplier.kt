/*
 * Each invocation returns a new mutable boolean state set to false, never a shared instance.
 */
package claims.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ResetStateSupplier : kotlin.jvm.functions.Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(
            false
        )
    }
}
