/*
 * Flips the shared Boolean state on each call, so two calls restore it.
 */
package app.customerfound

import androidx.compose.runtime.MutableState

class ToggleFlagAction(private val isChecked: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    isChecked.value = !isChecked.value
  }
}
