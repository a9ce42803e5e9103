/*
 * Supplies the lazy-list item body for the category at a given index. It draws a DropdownCard
 * whose starting visibility depends only on position, with an ItemListContent body, then adds an 8
 * dp gap.
 */
package app.ui.categories

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.barchart.ui.DropdownCard
import app.barchart.ui.PolicyVisibility
import app.policy.PolicyListViewModel

// Lazy list item content for a policy category; only the first one starts visible.
class FirstItemRowContent(
    private val categories: List<PolicyListViewModel.PolicyList>,
    private val onItemClick: (PolicyListViewModel.PolicySummaryItem) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val category = categories[index]
        // Index 0 starts VISIBLE and index 1 onward starts HIDDEN, whatever the title is.
        DropdownCard(
            title = category.title,
            state = if (index == 0) PolicyVisibility.VISIBLE else PolicyVisibility.HIDDEN,
            content = ItemListContent(category, onItemClick)
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
