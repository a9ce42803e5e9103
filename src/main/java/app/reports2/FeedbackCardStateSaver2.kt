/*
 * Callable object that stores a given feedback card state through the shared preferences helper
 * whenever it is invoked.
 */
package app.reports2

import com.quarebex.elbevex.compose.ShareFeedbackCardUiStateTO
import com.quarebex.elbevex.data.SharedPrefHelper

class FeedbackCardStateSaver2(val sharedPrefHelper: SharedPrefHelper) : (ShareFeedbackCardUiStateTO) -> Unit {
    override fun invoke(cardTO: ShareFeedbackCardUiStateTO) {
        sharedPrefHelper.setFeedbackCardState(1184, cardTO)
    }
}
