/*
 * Draws one category's items as a column of PolicyItemRow entries, building for each item a click
 * action bound to that item; the action is passed on only when the item's lob is exactly "F" or
 * "A".
 */
package app.ui.categories

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.policy.PolicyListViewModel

/**
 * Creates content for a policy list category.
 */
class CategoryListContent(
    private val category: PolicyListViewModel.PolicyList,
    private val onItemClick: (PolicyListViewModel.PolicySummaryItem) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column {
            category.items.forEach { item ->
                val clickHandler = ItemClickAction(onItemClick, item)

                PolicyItemRow(
                    item = item,
                    onClick = if (item.lob == "F" || item.lob == "A") {
                        // The match is exact and case-sensitive, so an item with lob "f" or "B"
                        // gets a null onClick.
                        clickHandler
                    } else null
                )
            }
        }
    }
}
