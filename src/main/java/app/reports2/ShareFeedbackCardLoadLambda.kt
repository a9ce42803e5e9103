/*
 * Reads the quote card's saved state from preferences under key 1280, the key that
 * ShareFeedbackCardSaveAltLambda writes.
 */
package app.reports2

import com.quarebex.elbevex.compose.ShareFeedbackCardUiStateTO
import com.quarebex.elbevex.data.SharedPrefHelper

/**
 * Load lambda for quote tab.
 */
class ShareFeedbackCardLoadLambda(
    private val prefHelper: SharedPrefHelper
) : () -> ShareFeedbackCardUiStateTO? {
    override fun invoke(): ShareFeedbackCardUiStateTO? {
        // A null result is passed to the card unchanged.
        return prefHelper.getFeedbackCardState(1280)
    }
}
