/*
 * Closes the picker and then shows the source view as one action, on the two shared flags.
 */
package app.customerfound

import androidx.compose.runtime.MutableState

class ResetPickerFlagsAction(
  private val isPickerOpen: MutableState<Boolean>,
    private val isSourceVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isPickerOpen.value = false
        isSourceVisible.value = true
    }
}
