/*
 * Sets the shared selected index state to 0 whenever it is invoked.
 */
package app.customerfound

import androidx.compose.runtime.MutableState

class ResetIndexToZeroAction(private val selectedIndex: MutableState<Int>) : () -> Unit {
  override fun invoke() {
    selectedIndex.value = 0
  }
}
