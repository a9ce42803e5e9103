/*
 * A click handler that hides whatever visibleState controls by setting it to false.
 */
package app.barchart.ui

import androidx.compose.runtime.MutableState

class ResetBooleanAction(val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
