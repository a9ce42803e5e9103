/*
 * Renders the share feedback card between 32 and 24 spacers. The card is wired to load and save
 * helpers backed by the prefs helper, a feedback email submit action and a delayed list scroll.
 * Its four chips are built from string resources into a snapshot state list, so changes made to
 * that list trigger recomposition.
 */
package app.reports2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.res.stringResource
import app.analytics.ScreenViewTracker
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight32
import app.reports.AppSubmittedViewModel
import com.quarebex.elbevex.R
import com.quarebex.elbevex.compose.FeedbackChipTO
import com.quarebex.elbevex.compose.ShareFeedbackCard
import com.quarebex.elbevex.data.SharedPrefHelper
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

class ShareFeedbackItemContent(
    private val reportState: AppSubmittedViewModel,
    private val feedbackViewModel: ScreenViewTracker,
    private val prefs: SharedPrefHelper,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SpacerHeight32()
        // The chips are built inside composition because stringResource reads the current
        // configuration's resources.
        val feedbackChips = listOf(
            FeedbackChipTO(stringResource(R.string.share_feedback_chip_too_much_info)),
            FeedbackChipTO(stringResource(R.string.share_feedback_chip_missing_info)),
            FeedbackChipTO(stringResource(R.string.share_feedback_chip_look_feel)),
            FeedbackChipTO(stringResource(R.string.share_feedback_chip_other))
        ).toMutableStateList()
        // Loading and saving the card state both go through the same prefs instance given to this
        // item, and scrollToEnd launches the 100 millisecond delayed scroll to item index 5 in the
        // given scope.
        ShareFeedbackCard(
            feedbackTracker = feedbackViewModel,
            sourceIndex = 1184,
            bodyText = stringResource(R.string.share_feedback_report_footnote),
            feedbackChipTOs = feedbackChips,
            getShareFeedbackCardUiStateTO = FeedbackCardStateProvider2(prefs),
            setShareFeedbackCardUiStateTO = FeedbackCardStateSaver2(prefs),
            onSubmitFeedback = FeedbackEmailFunction(reportState),
            scrollToEnd = ScrollToTopAction(scope, listState)
        )
        SpacerHeight24()
    }
}
