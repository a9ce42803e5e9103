/*
 * Each invoke returns a new Compose boolean state starting at false.
 */
package app.more.menu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object DemoModeStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
