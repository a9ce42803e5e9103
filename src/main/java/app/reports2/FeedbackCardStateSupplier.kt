package app.reports2

import com.quarebex.elbevex.compose.ShareFeedbackCardUiStateTO
import com.quarebex.elbevex.data.SharedPrefHelper

class FeedbackCardStateSupplier(private val sharedPrefHelper: SharedPrefHelper) : () -> ShareFeedbackCardUiStateTO? {
    /**
     * This reads the stored feedback card state for this report's id on every invocation. 
     */
    override fun invoke(): ShareFeedbackCardUiStateTO? = sharedPrefHelper.getFeedbackCardState(1282)
}
