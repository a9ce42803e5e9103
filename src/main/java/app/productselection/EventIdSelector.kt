/*
 * Maps an event to its id, using an empty string when null.
 */
package app.productselection

import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem

object EventIdSelector : (AgentEventItem) -> String {
    override fun invoke(event: AgentEventItem) = event.eventId ?: ""
}
