/*
 * Supplies the lazy-list item body for the category at a given index. It draws a DropdownCard
 * titled with the category, whose starting visibility is chosen from the title and whose body is a
 * CategoryListContent, then adds an 8 dp gap below it.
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

// Lazy list item content for a policy category.
class CategoryRowContent(
    private val categories: List<PolicyListViewModel.PolicyList>,
    private val onItemClick: (PolicyListViewModel.PolicySummaryItem) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within categories, or the lookup throws IndexOutOfBoundsException.
        val category = categories[index]
        // Titles are matched exactly, so "Fire" starts VISIBLE while "fire" or any unlisted title
        // starts HIDDEN.
        DropdownCard(
            title = category.title,
            state = when (category.title) {
                "Auto", "Bank", "Fire", "Investments" -> PolicyVisibility.VISIBLE
                else -> PolicyVisibility.HIDDEN
            },
            content = CategoryListContent(category, onItemClick)
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
