/*
 * Supplier that creates a new boolean Compose state starting at false on each call.
 */
package claims.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ClearStateSupplier : kotlin.jvm.functions.Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(
            false
        )
    }
}
