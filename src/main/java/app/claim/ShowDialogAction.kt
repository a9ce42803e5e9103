/*
 * Shows the dialog by writing true to the shared visibility state.
 */
package app.claim

import androidx.compose.runtime.MutableState

class ShowDialogAction(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = true
    }
}
