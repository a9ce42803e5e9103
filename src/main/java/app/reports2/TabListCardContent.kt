/*
 * Lists team member cards with a full-width divider between neighbours. After the last card it
 * shows a See All button when tabStates holds more than four items. A null tabs list draws only a
 * 32-height spacer.
 */
package app.reports2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.barchart.ui.AppComponents
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight32
import app.reports.ByStageReportViewModel

class TabListCardContent(
    private val tabs: List<ByStageReportViewModel.ByStageTeamMemberItem>?,
    private val tabStates: List<ByStageReportViewModel.ByStageTeamMemberItem>?,
    private val onAllTabsSelected: () -> Unit
) {
    @Composable
    operator fun invoke() {
        tabs?.let { memberItems ->
            memberItems.forEachIndexed { index, tab ->
                AgentTeamMemberCard(tab)
                // For example, with three members, indices 0 and 1 each get a spacer, divider and
                // spacer, and index 2 is the last, so only it can get the button.
                if (index < memberItems.lastIndex) {
                    SpacerHeight24()
                    AppComponents.DividerComponent(Modifier.fillMaxWidth())
                    SpacerHeight24()
                } else if (tabStates != null && tabStates.size > 4) {
                    SpacerHeight24()
                    // Remembered against the callback, so the wrapper is rebuilt only when
                    // onAllTabsSelected changes.
                    val onSeeAll = remember(onAllTabsSelected) { SubmitActionWrapper(onAllTabsSelected) }
                    AppComponents.SeeAllButton(onSeeAll)
                }
            }
        } ?: SpacerHeight32()
    }

}
