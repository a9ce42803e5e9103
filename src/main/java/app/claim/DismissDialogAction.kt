/*
 * Hides the dialog by writing false to the shared visibility state.
 */
package app.claim

import androidx.compose.runtime.MutableState

class DismissDialogAction(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
