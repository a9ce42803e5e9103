package app.valmevan

import android.content.Context
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.data.NeighborhoodCard
import com.quarebex.elbevex.utils.NameFormatter

/**
 * Click action for NeighborhoodCard items.
 * Handles card click analytics and navigation.
 */
internal class NeighborhoodCardClickAction(
    private val card: NeighborhoodCard,
    private val analytics: ScreenViewTracker,
    private val onCardAction: (NeighborhoodCard) -> Unit,
    private val context: Context
) : () -> Unit {
    /**
     * Both branches record the card title, but the url entry is added only when a web address is
     * present.
     */
    override fun invoke() {
        val analyticsMap = HashMap<String?, Any?>()
        analyticsMap["customAction"] = card.title
        
        val webAddress = card.webAddress

        // A null or empty address falls through to the caller's handler instead of opening the
        // address.
        if (!webAddress.isNullOrEmpty()) {
            analyticsMap["url"] = card.webAddress
            analytics.trackAction(
                1001,
                9098,
                analyticsMap
            )
            NameFormatter.openWebAddress(context, card.webAddress)
        } else {
            // The same map, as the screen-view call types it (the title may be null here too).
            @Suppress("UNCHECKED_CAST")
            analytics.trackScreenViewById(
                1286,
                analyticsMap as Map<String, Any>
            )
            onCardAction(card)
        }
    }
}
