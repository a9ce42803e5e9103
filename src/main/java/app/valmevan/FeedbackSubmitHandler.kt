package app.valmevan

import com.quarebex.elbevex.data.NeighborhoodCard

/**
 * Feedback submit handler for share feedback card.
 * Passes feedback data to the parent callback.
 */
internal class FeedbackSubmitHandler(
    private val onFeedbackSubmitted: (String, String) -> Unit,
    private val card: NeighborhoodCard
) : (String) -> Unit {
    
    override fun invoke(feedback: String) {
        // An untitled card reports an empty string as its title, never null.
        val cardTitle = card.title ?: ""
        onFeedbackSubmitted(feedback, cardTitle)
    }
}
