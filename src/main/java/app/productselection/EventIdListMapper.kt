/*
 * Turns a list index into an event ID by taking the event at that index and applying EventIdMapper
 * to it.
 */
package app.productselection

import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem

class EventIdListMapper(
    val eventList: List<AgentEventItem>,
    select: EventIdMapper,
) : (Int) -> String? {
    val select: (AgentEventItem) -> String? = select

    override fun invoke(index: Int): String? {
        return select(eventList[index])
    }
}
