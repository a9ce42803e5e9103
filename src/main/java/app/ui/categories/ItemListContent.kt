/*
 * Lays out a category's items in a column, one PolicyItemRow per item. An item whose lob is
 * exactly "F" or "A" gets an ItemClickHandler2 bound to it, and every other item is rendered with
 * a null onClick.
 */
package app.ui.categories

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.policy.PolicyListViewModel

class ItemListContent(
    private val category: PolicyListViewModel.PolicyList,
    private val onItemClick: (PolicyListViewModel.PolicySummaryItem) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column {
            category.items.forEach { item ->
                val onClick = if (item.lob == "F" || item.lob == "A") {
                    ItemClickHandler2(onItemClick, item)
                } else {
                    null
                }
                PolicyItemRow(
                    item = item,
                    onClick = onClick
                )
            }
        }
    }
}
