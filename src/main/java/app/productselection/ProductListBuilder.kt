/*
 * Fills a lazy list with one row per entry stored under the selected lob key, then appends a
 * single SelectedProductItem at the end.
 */
package app.productselection

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.quarebex.elbevex.network.amssalesforce.ProductTO

class ProductListBuilder(
    private val productsByLob: Map<String, List<String>>?,
    private val selectedLob: MutableState<String?>,
    private val products: SnapshotStateList<ProductTO>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // A null map or a selection with no entry gives an empty list, so only the trailing item
        // is emitted.
        val list = productsByLob?.get(selectedLob.value) ?: emptyList()
        val count = list.size
        val row = ProductSelectionItem2(list, products, selectedLob)
        lazyListScope.items(count = count) { index -> row(index) }
        lazyListScope.item { SelectedProductItem(products, selectedLob) }
    }
}
