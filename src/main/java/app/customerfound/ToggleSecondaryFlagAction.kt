/*
 * Inverts the wrapped Boolean state on each call; two calls leave it unchanged.
 */
package app.customerfound

import androidx.compose.runtime.MutableState

class ToggleSecondaryFlagAction(private val isExpanded: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    isExpanded.value = !isExpanded.value
  }
}
