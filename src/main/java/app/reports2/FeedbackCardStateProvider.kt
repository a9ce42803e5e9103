/*
 * Serves as the feedback card's state setter: each call saves the given card state through
 * SharedPrefHelper under index 1281, the same index ShareFeedbackItem reads from.
 */
package app.reports2

import com.quarebex.elbevex.compose.ShareFeedbackCardUiStateTO
import com.quarebex.elbevex.data.SharedPrefHelper

class FeedbackCardStateProvider(
    private val sharedPrefHelper: SharedPrefHelper
) : (ShareFeedbackCardUiStateTO) -> Unit {
    override fun invoke(cardTO: ShareFeedbackCardUiStateTO) {
        sharedPrefHelper.setFeedbackCardState(1281, cardTO)
    }
}
