/*
 * Adds the product selection block to a lazy list as one single item, so the whole product list is
 * composed together and not as one lazy item per product.
 */
package app.productselection

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.quarebex.elbevex.network.amssalesforce.ProductTO

fun LazyListScope.ProductSelectionLazyColumn(
    selectedProducts: SnapshotStateList<ProductTO>,
    hasError: MutableState<Boolean>,
    productLobsMap: Map<String, List<String>>?,
    isSelected: MutableState<Boolean>,
    selectionError: MutableState<String?>,
) {
    item {
        ProductSelectionItem(
            selectedProducts = selectedProducts,
            hasError = hasError,
            productLobsMap = productLobsMap,
            isSelected = isSelected,
            selectionError = selectionError
        )
    }
}
