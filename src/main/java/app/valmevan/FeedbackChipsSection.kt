/*
 * Puts the share-feedback card under the article, with four fixed chip choices taken from string
 * resources. The card's saved state is read and written through FeedbackCardStateProvider and
 * FeedbackCardStateSaver, which both key it by the card's title. A submitted feedback string goes
 * through FeedbackSubmitHandler to onFeedbackSubmitted, together with the card title. The card's
 * scroll request launches a coroutine in scope that waits 100 ms and then scrolls lazyListState to
 * item 5.
 */
package app.valmevan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.ScreenViewTracker
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight8
import com.quarebex.elbevex.R
import com.quarebex.elbevex.compose.FeedbackChipTO
import com.quarebex.elbevex.compose.ShareFeedbackCard
import com.quarebex.elbevex.data.NeighborhoodCard
import com.quarebex.elbevex.data.SharedPrefHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Feedback section with chips for user to submit feedback.
 * Displays the ShareFeedbackCard with predefined options.
 */
internal class FeedbackChipsSection(
    private val lazyListState: LazyListState,
    private val analytics: ScreenViewTracker,
    private val card: NeighborhoodCard,
    private val sharedPrefHelper: SharedPrefHelper,
    private val onFeedbackSubmitted: (String, String) -> Unit,
    private val scope: CoroutineScope
) {
    @Composable
    fun Content() {
        Box(modifier = Modifier.padding(horizontal = 24.dp)) {
            SpacerHeight8()
            // toMutableStateList makes this a snapshot-state list, so changes made to it are
            // observed by Compose.
            val feedbackChips = listOf(
                FeedbackChipTO(chipText = stringResource(R.string.share_feedback_chip_missing_info)),
                FeedbackChipTO(chipText = stringResource(R.string.share_feedback_chip_outdated)),
                FeedbackChipTO(chipText = stringResource(R.string.share_feedback_chip_not_relevant)),
                FeedbackChipTO(chipText = stringResource(R.string.share_feedback_chip_other))
            ).toMutableStateList()

            // Two cards without a title share one saved state, because the provider and the saver
            // fall back to the same key.
            ShareFeedbackCard(
                feedbackTracker = analytics,
                sourceIndex = 1286,
                bodyText = stringResource(R.string.share_feedback_report_footnote),
                feedbackChipTOs = feedbackChips,
                getShareFeedbackCardUiStateTO = FeedbackCardStateProvider(sharedPrefHelper, card),
                setShareFeedbackCardUiStateTO = FeedbackCardStateSaver(sharedPrefHelper, card),
                onSubmitFeedback = FeedbackSubmitHandler(onFeedbackSubmitted, card),
                scrollToEnd = LaunchDelayedScrollAction(scope, lazyListState)
            )
            SpacerHeight24()
        }
    }
}
