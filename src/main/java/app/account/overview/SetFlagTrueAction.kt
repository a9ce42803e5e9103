/*
 * Function object that sets a shared Compose boolean state to true on each call.
 */
package app.account.overview

import androidx.compose.runtime.MutableState

class SetFlagTrueAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
