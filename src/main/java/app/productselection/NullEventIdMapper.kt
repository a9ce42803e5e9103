/*
 * Returns null for every event, whether or not the event itself is null.
 */
package app.productselection

import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem

object NullEventIdMapper : (AgentEventItem?) -> String? {
    override fun invoke(event: AgentEventItem?): String? {
        return null
    }
}
