/*
 * Callback that resets the held text state to an empty string when invoked.
 */
package app.customerselect

import androidx.compose.runtime.MutableState

class ClearTextAction(val textState: MutableState<String>) : Function0<Unit> {
    override fun invoke() {
        textState.value = ""
    }
}
