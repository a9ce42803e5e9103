/*
 * Renders one agent event for each lazy list slot, looked up by index.
 */
package app.productselection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.barchart.ui.SpacerHeight16
import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem

class AgentEventListItem(
    private val items: List<AgentEventItem>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or the list lookup throws.
        AgentEventRow(items[index])
        SpacerHeight16()
    }
}
