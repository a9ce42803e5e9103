/*
 * Writes 1 into the shared selected index whenever the action runs.
 */
package app.customerfound

import androidx.compose.runtime.MutableState

class SetSelectedIndexToOne(private val selectedIndex: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        selectedIndex.value = 1
    }
}
