package app.valmevan

import com.quarebex.elbevex.compose.ShareFeedbackCardUiStateTO
import com.quarebex.elbevex.data.NeighborhoodCard
import com.quarebex.elbevex.data.SharedPrefHelper

/**
 * State saver for feedback card state.
 * Persists the feedback card state to shared preferences.
 */
internal class FeedbackCardStateSaver(
    private val sharedPrefHelper: SharedPrefHelper,
    private val card: NeighborhoodCard
) : (ShareFeedbackCardUiStateTO) -> Unit {
    
    override fun invoke(cardTO: ShareFeedbackCardUiStateTO) {
        // Saved under the card's title, where FeedbackCardStateProvider reads it.
        sharedPrefHelper.setFeedbackCardState(
            card.title ?: "IYN Card",
            cardTO
        )
    }
}
