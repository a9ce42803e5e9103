/*
 * Draws the team member row at a given index inside a lazy item, followed by spacers around a
 * divider unless the index is the last index of stageList.
 */
package app.reports2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.barchart.ui.AppComponents
import app.barchart.ui.SpacerHeight16

class StageTabItemLambda(
    val stageItems: List<TeamMemberReportItem>,
    val stageList: List<*>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Throws if index is outside stageItems.
        val item = stageItems[index]
        with(lazyItemScope) {
            TeamMemberRow(item)
            // Divider between rows, none after the last one
            if (index != stageList.lastIndex) {
                SpacerHeight16()
                AppComponents.ListDivider(
                    Modifier
                        .fillMaxWidth(1f)
                )
                SpacerHeight16()
            }
        }
    }
}
