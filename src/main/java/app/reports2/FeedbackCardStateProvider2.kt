/*
 * Supplies the share-feedback card state by reading it from SharedPrefHelper with the fixed
 * argument 1184 on every call.
 */
package app.reports2

import com.quarebex.elbevex.compose.ShareFeedbackCardUiStateTO
import com.quarebex.elbevex.data.SharedPrefHelper

class FeedbackCardStateProvider2(
    private val sharedPrefHelper: SharedPrefHelper,
) : () -> ShareFeedbackCardUiStateTO? {

    override fun invoke(): ShareFeedbackCardUiStateTO? {
        return sharedPrefHelper.getFeedbackCardState(1184)
    }
}
