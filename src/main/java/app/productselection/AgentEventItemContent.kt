/*
 * Draws the agent event at the given index as a clickable row followed by a 16-unit spacer; a
 * click passes that event to onEventClick.
 */
package app.productselection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem
import app.barchart.ui.SpacerHeight16

@Composable
fun LazyItemScope.AgentEventItemContent(
    eventList: List<AgentEventItem>,
    onEventClick: (AgentEventItem) -> Unit,
    index: Int,
) {
    // An index outside eventList throws IndexOutOfBoundsException.
    val event = eventList[index]
    AgentEventRow(
        agentEventItem = event,
        onEventClick = { onEventClick(event) }
    )
    SpacerHeight16()
}
