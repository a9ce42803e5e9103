/*
 * Click handler that flips one section's expanded flag and reports that section's analyticConstant
 * to onIndexClicked only when the new state is expanded.
 */
package app.elbevex.opportunity

import androidx.compose.runtime.snapshots.SnapshotStateList

class ToggleExpandedAction(
    private val expandedState: SnapshotStateList<Boolean>,
    private val index: Int,
    private val expanded: Boolean,
    private val onIndexClicked: (Int) -> Unit,
    private val sections: List<CollapsableSection>
) : () -> Unit {
    override fun invoke() {
        // The new value is the inverse of the captured expanded value, not of the live list entry.
        expandedState.set(index, !expanded)
        // The entry is read back after the write, so a collapse reports nothing.
        if (expandedState.get(index)) {
            val clickedIndex = sections[index].analyticConstant
            onIndexClicked(clickedIndex)
        }
    }
}
