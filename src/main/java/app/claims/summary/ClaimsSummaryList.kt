/*
 * Builds the lazy-list content for the claims: one row per claim, each drawn by
 * ClaimsSummaryItemContent, with a null content type for every row.
 */
package app.claims.summary

import androidx.compose.foundation.lazy.LazyListScope

class ClaimsSummaryList(
    private val items: List<ClaimsSummaryItem>,
    private val onItemClick: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val itemsList = items.size
        // Created once per invocation and shared by the content lambda of every row.
        val itemContent = ClaimsSummaryItemContent(items, onItemClick)
        return with(receiver = lazyListScope) {
            // With a null key, rows are keyed by position, so row state follows the index rather
            // than the claim.
            items(
                count = itemsList,
                key = null,
                contentType = ListItemMapper(items, NullFunction),
                itemContent = { index -> itemContent(index) }
            )
        }
    }
}
