/*
 * Initializer that returns a new Compose state holding false, for use with rememberSaveable.
 */
package app.navigation.more

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
