/*
 * Callback that sets the given boolean state flag to false.
 */
package claims.ui

import androidx.compose.runtime.MutableState

private class ClearFlagLambda(
    private val flag: MutableState<Boolean>
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        flag.value = false
    }
}
