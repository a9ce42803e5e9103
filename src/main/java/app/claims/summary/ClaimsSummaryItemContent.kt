/*
 * Renders the claim at a given list index as a card and hands the click handler to that card, then
 * adds a fixed vertical gap below it.
 */
package app.claims.summary

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ClaimsSummaryItemContent(
    private val items: List<ClaimsSummaryItem>,
    private val onItemClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must lie within items; an out-of-range index throws.
        val item = items[index]
        claimCard(item, onItemClick)
        // This 16 dp gap follows every card, including the last one.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
