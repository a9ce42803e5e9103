/*
 * Supplies a fresh mutable boolean state initialized to false each time it is invoked.
 */
package claims.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object DismissStateSupplier : kotlin.jvm.functions.Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
