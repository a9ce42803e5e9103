/*
 * A click handler that sets the held boolean state to false.
 */
package app.barchart.ui

import androidx.compose.runtime.MutableState

class ClearBooleanAction(val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = false
    }
}
