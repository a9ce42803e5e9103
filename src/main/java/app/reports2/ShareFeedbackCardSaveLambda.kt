/*
 * Stores the by-stage card's state under key 1282, the same value that FeedbackCardLazyItem passes
 * as sourceIndex.
 */
package app.reports2

import com.quarebex.elbevex.compose.ShareFeedbackCardUiStateTO
import com.quarebex.elbevex.data.SharedPrefHelper

/**
 * Save lambda for the by stage tab.
 */
class ShareFeedbackCardSaveLambda(
    private val prefHelper: SharedPrefHelper
) : (ShareFeedbackCardUiStateTO) -> Unit {
    override fun invoke(cardTO: ShareFeedbackCardUiStateTO) {
        prefHelper.setFeedbackCardState(1282, cardTO)
    }
}
