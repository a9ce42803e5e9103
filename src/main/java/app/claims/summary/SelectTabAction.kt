/*
 * Click action for one tab: it reports the tab's index to the caller and then stores that index as
 * the selected tab.
 */
package app.claims.summary

import androidx.compose.runtime.MutableState

class SelectTabAction(
    private val onTabSelected: (Int) -> Unit,
    private val index: Int,
    private val selectedTabState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        onTabSelected(index)
        // This write comes after the callback, so the callback still sees the previous selection
        // in the state.
        selectedTabState.value = index
    }
}
