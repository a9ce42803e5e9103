package app.valmevan

import com.quarebex.elbevex.compose.ShareFeedbackCardUiStateTO
import com.quarebex.elbevex.data.NeighborhoodCard
import com.quarebex.elbevex.data.SharedPrefHelper

/**
 * State provider for feedback card state.
 * Retrieves the saved feedback card state from shared preferences.
 */
internal class FeedbackCardStateProvider(
    private val sharedPrefHelper: SharedPrefHelper,
    private val card: NeighborhoodCard
) : () -> ShareFeedbackCardUiStateTO? {
    
    override fun invoke(): ShareFeedbackCardUiStateTO? {
        // Untitled cards read state under one fixed fallback key, so they all share a single saved
        // state.
        val cardTitle = card.title ?: "IYN Card"
        return sharedPrefHelper.getFeedbackCardState(cardTitle)
    }
}
