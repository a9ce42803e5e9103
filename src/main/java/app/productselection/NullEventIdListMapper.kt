/*
 * Maps a list index through NullEventIdMapper, so it always returns null, yet an out-of-range
 * index still throws.
 */
package app.productselection

import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem

class NullEventIdListMapper(
    val eventList: List<AgentEventItem>,
    select: NullEventIdMapper,
) : (Int) -> String? {
    val select: (AgentEventItem?) -> String? = select

    override fun invoke(index: Int): String? {
        return select(eventList[index])
    }
}
