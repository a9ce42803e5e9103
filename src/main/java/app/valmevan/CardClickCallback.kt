package app.valmevan

import com.quarebex.elbevex.data.NeighborhoodCard

/**
 * Click callback for neighborhood card items.
 * Invokes the provided click handler with the specific card.
 */
internal class CardClickCallback(
    private val onCardAction: (NeighborhoodCard) -> Unit,
    private val card: NeighborhoodCard
) : () -> Unit {
    /**
     * Binds one card to the shared handler, so each row gets its own no-argument callback.
     */
    override fun invoke() {
        onCardAction(card)
    }
}
