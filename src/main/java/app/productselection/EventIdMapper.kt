/*
 * Gives an event's ID, or an empty string when the event has none.
 */
package app.productselection

import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem

object EventIdMapper : (AgentEventItem) -> String? {
    override fun invoke(event: AgentEventItem): String {
        return event.eventId ?: ""
    }
}
