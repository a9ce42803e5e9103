/*
 * Renders the by-stage tab's share-feedback card followed by a 16 spacer. The card loads and saves
 * its state through preference-backed lambdas and passes submitted text to the caller's
 * onFeedbackText. Its scroll action animates the list to item 4 after a 100 ms delay.
 */
package app.reports2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.res.stringResource
import com.quarebex.elbevex.R
import com.quarebex.elbevex.compose.FeedbackChipTO
import com.quarebex.elbevex.compose.ShareFeedbackCard
import com.quarebex.elbevex.data.SharedPrefHelper
import app.barchart.ui.SpacerHeight16
import kotlinx.coroutines.CoroutineScope
import app.analytics.ScreenViewTracker

/**
 * Share-feedback card item of the by stage tab.
 */
@Composable
fun FeedbackCardLazyItem(
    feedbackState: ScreenViewTracker,
    onFeedbackText: (String) -> Unit,
    prefHelper: SharedPrefHelper,
    scope: CoroutineScope,
    listState: LazyListState
) {
    // sourceIndex 1282 is the same key ShareFeedbackCardSaveLambda writes under, so saved card
    // state is kept per tab. The four chip labels are read from string resources and put into a
    // new mutable state list on each composition.
    ShareFeedbackCard(
        feedbackTracker = feedbackState,
        sourceIndex = 1282,
        bodyText = stringResource(R.string.share_feedback_report_footnote),
        feedbackChipTOs = listOf(
            FeedbackChipTO(
                stringResource(R.string.share_feedback_chip_too_much_info)
            ),
            FeedbackChipTO(
                stringResource(R.string.share_feedback_chip_missing_info)
            ),
            FeedbackChipTO(
                stringResource(R.string.share_feedback_chip_look_feel)
            ),
            FeedbackChipTO(
                stringResource(R.string.share_feedback_chip_other)
            )
        ).toMutableStateList(),
        getShareFeedbackCardUiStateTO = FeedbackCardStateSupplier(prefHelper),
        setShareFeedbackCardUiStateTO = ShareFeedbackCardSaveLambda(prefHelper),
        onSubmitFeedback = onFeedbackText,
        scrollToEnd = LaunchByStageScrollAction(scope, listState)
    )
    SpacerHeight16()
}
