/*
 * Turns a row tap into onClick with the item's eventId, passing an empty string when eventId is
 * null.
 */
package app.productselection

import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem

class EventClickHandler(
    private val onClick: (String) -> Unit,
    private val item: AgentEventItem
) : () -> Unit {
    override fun invoke() {
        val eventId = item.eventId ?: ""
        onClick(eventId)
    }
}
