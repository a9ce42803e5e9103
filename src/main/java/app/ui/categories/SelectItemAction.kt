/*
 * When invoked, it reports the bound index to onSelect first and then writes the same index into
 * the shared controller state.
 */
package app.ui.categories

import androidx.compose.runtime.MutableIntState

/**
 * Handles item selection.
 */
class SelectItemAction(
    private val onSelect: (Int) -> Unit,
    private val index: Int,
    private val controller: MutableIntState
) : () -> Unit {
    override fun invoke() {
        onSelect(index)
        controller.intValue = index
    }
}
