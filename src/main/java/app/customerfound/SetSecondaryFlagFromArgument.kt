/*
 * Stores the received Boolean straight into the wrapped flag, replacing its value.
 */
package app.customerfound

import androidx.compose.runtime.MutableState

class SetSecondaryFlagFromArgument(private val flag: MutableState<Boolean>) : (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    flag.value = value
  }
}
