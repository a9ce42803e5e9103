/*
 * Callback that sets the shared Compose boolean state to true on each call.
 */
package app.policy.details

import androidx.compose.runtime.MutableState

class EnableFlagAction(private val enabledState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        enabledState.value = true
    }
}
