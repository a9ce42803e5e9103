/*
 * Renders the quote report's share-feedback card between a 32 spacer and a 24 spacer. The card's
 * saved state is loaded and stored under key 1280 through two preference lambdas. Submitted text
 * goes to a SendFeedbackEmailAdapter built from the view model. The card's scroll action animates
 * the list to item 5 after 100 ms.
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
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight32
import kotlinx.coroutines.CoroutineScope
import app.reports.QuoteReportViewModel
import app.analytics.ScreenViewTracker

/**
 * Share-feedback card item of the quote report.
 */
@Composable
fun QuoteFeedbackLazyItem(
    data: QuoteReportViewModel,
    feedbackState: ScreenViewTracker,
    prefHelper: SharedPrefHelper,
    scope: CoroutineScope,
    listState: LazyListState
) {
    SpacerHeight32()
    // sourceIndex 1280 matches the key used by ShareFeedbackCardLoadLambda and
    // ShareFeedbackCardSaveAltLambda. This keeps this card's state apart from the by-stage card,
    // which is stored under 1282.
    ShareFeedbackCard(
        feedbackTracker = feedbackState,
        sourceIndex = 1280,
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
        getShareFeedbackCardUiStateTO = ShareFeedbackCardLoadLambda(prefHelper),
        setShareFeedbackCardUiStateTO = ShareFeedbackCardSaveAltLambda(prefHelper),
        onSubmitFeedback = SendFeedbackEmailAdapter(data),
        scrollToEnd = LaunchQuoteScrollAction(scope, listState)
    )
    SpacerHeight24()
}
