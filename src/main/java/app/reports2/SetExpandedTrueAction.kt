/*
 * Sets the shared expanded state to true; invoking it again changes nothing.
 */
package app.reports2

import androidx.compose.runtime.MutableState

class SetExpandedTrueAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = true
    }
}
