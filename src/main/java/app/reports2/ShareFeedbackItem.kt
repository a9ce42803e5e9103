/*
 * Builds the share-feedback block of a report list: a feedback card between 32- and 24-height
 * spacers. The card gets four chip labels and a footnote from string resources. It loads and saves
 * its state through SharedPrefHelper under source index 1281, saving through
 * FeedbackCardStateProvider. Chip submissions go to onFeedbackChip. Its scroll-to-end hook is a
 * LaunchDelayedRefresh, which launches the 100 ms delayed scroll of the given list state in the
 * supplied scope.
 */
package app.reports2

import app.analytics.ScreenViewTracker
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.res.stringResource
import com.quarebex.elbevex.R
import com.quarebex.elbevex.compose.FeedbackChipTO
import com.quarebex.elbevex.compose.ShareFeedbackCard
import com.quarebex.elbevex.data.SharedPrefHelper
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight32
import kotlinx.coroutines.CoroutineScope

class ShareFeedbackItem(
    private val uiModel: ScreenViewTracker,
    private val onFeedbackChip: (String) -> Unit,
    private val sharedPrefHelper: SharedPrefHelper,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) {
    @Composable
    operator fun invoke() {
        SpacerHeight32()
        // toMutableStateList puts the four chips into a Compose snapshot list, so composables
        // reading it see changes made to it.
        val chips = listOf(
            FeedbackChipTO(stringResource(R.string.share_feedback_chip_too_much_info)),
            FeedbackChipTO(stringResource(R.string.share_feedback_chip_missing_info)),
            FeedbackChipTO(stringResource(R.string.share_feedback_chip_look_feel)),
            FeedbackChipTO(stringResource(R.string.share_feedback_chip_other))
        ).toMutableStateList()
        val reportFootnote =
            stringResource(R.string.share_feedback_report_footnote)

        ShareFeedbackCard(
            feedbackTracker = uiModel,
            sourceIndex = 1281,
            bodyText = reportFootnote,
            feedbackChipTOs = chips,
            getShareFeedbackCardUiStateTO = { sharedPrefHelper.getFeedbackCardState(1281) },
            setShareFeedbackCardUiStateTO = FeedbackCardStateProvider(sharedPrefHelper),
            onSubmitFeedback = onFeedbackChip,
            scrollToEnd = LaunchDelayedRefresh(scope, listState)
        )
        SpacerHeight24()
    }


}
