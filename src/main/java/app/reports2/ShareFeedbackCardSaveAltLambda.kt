/*
 * Stores the quote card's state under key 1280, where ShareFeedbackCardLoadLambda reads it back.
 */
package app.reports2

import com.quarebex.elbevex.compose.ShareFeedbackCardUiStateTO
import com.quarebex.elbevex.data.SharedPrefHelper

/**
 * Save lambda for quote feedback.
 */
class ShareFeedbackCardSaveAltLambda(
    private val prefHelper: SharedPrefHelper
) : (ShareFeedbackCardUiStateTO) -> Unit {
    override fun invoke(cardTO: ShareFeedbackCardUiStateTO) {
        prefHelper.setFeedbackCardState(1280, cardTO)
    }
}
