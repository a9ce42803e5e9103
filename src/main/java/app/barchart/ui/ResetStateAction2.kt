/*
 * A no-argument callback that sets the held boolean state to false on each call.
 */
package app.barchart.ui

import androidx.compose.runtime.MutableState

class ResetStateAction2(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
