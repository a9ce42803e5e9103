package app.valmevan

import com.quarebex.elbevex.compose.ShareFeedbackCardUiStateTO
import com.quarebex.elbevex.data.SharedPrefHelper

/**
 * State saver for feedback card state.
 * Persists the feedback card state to shared preferences.
 */
internal class FeedbackCardStateSaver(
    private val sharedPrefHelper: SharedPrefHelper
) : (ShareFeedbackCardUiStateTO) -> Unit {
    
    override fun invoke(cardTO: ShareFeedbackCardUiStateTO) {
        // Every card's state is saved under the same fixed id. Nothing from the card is passed in.
        sharedPrefHelper.setFeedbackCardState(
            1286,
            cardTO
        )
    }
}
