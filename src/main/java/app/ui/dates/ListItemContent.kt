/*
 * The item body for a lazy list. It draws the card for the item at the given index and then,
 * except at the final position, a full-width divider with a 24dp spacer above and below it.
 */
package app.ui.dates

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.barchart.ui.SpacerHeight24
import app.theme.dividerColor
import app.viewmodel.ProdManagerItem

internal class ListItemContent(
    private val selectedIndex : Int,
    private val items : List<ProdManagerItem>,
    private val lastItems : List<ProdManagerItem>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope : LazyItemScope,
        index : Int
    ) {
        val item = items[index]
        ProductionItemCard(item, selectedIndex)

        // Add a divider unless this is the last element
        if (index != lastItems.lastIndex) {
            // The final-position test uses lastItems rather than items. For example, with five
            // entries in lastItems, indices 0 to 3 get a divider and index 4 does not.
            SpacerHeight24()
            Divider(
                modifier = Modifier.fillMaxWidth(1f),
                color = MaterialTheme.colorScheme.dividerColor
            )
            SpacerHeight24()
        }
    }
}
