/*
 * Supplies the by-stage report's lazy column content as a function value. When a LazyColumn calls
 * it with its LazyListScope, it adds three items in a fixed order: nightly updates, team members,
 * then the feedback card.
 */
package app.reports2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import com.quarebex.elbevex.data.SharedPrefHelper
import kotlinx.coroutines.CoroutineScope
import app.reports.ByStageReportViewModel.ByStageUiState
import app.analytics.ScreenViewTracker

/**
 * Items of the by-stage report's lazy column.
 */
class ByStageLazyColumnBuilder(
    private val data: ByStageUiState,
    private val onDismiss: () -> Unit,
    private val feedbackState: ScreenViewTracker,
    private val onFeedbackText: (String) -> Unit,
    private val prefHelper: SharedPrefHelper,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Each content object is built from the UI state and called at once inside the item's
        // composable block.
        lazyColumn.item { NightlyUpdatesItemContent(data)() }
        lazyColumn.item { TeamMembersItemContent(data, onDismiss)() }
        lazyColumn.item { FeedbackCardLazyItem(feedbackState, onFeedbackText, prefHelper, scope, listState) }
    }
}
