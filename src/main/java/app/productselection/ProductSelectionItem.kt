/*
 * Places a 52-unit spacer, then the product list inside an error card, passing all selection state
 * straight through to ProductListContent.
 */
package app.productselection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssalesforce.ProductTO
import app.barchart.ui.AppComponents.ErrorDefaultCard
import app.barchart.ui.SpacerHeight52
import androidx.compose.ui.res.stringResource

@Composable
fun LazyItemScope.ProductSelectionItem(
    selectedProducts: SnapshotStateList<ProductTO>,
    hasError: MutableState<Boolean>,
    productLobsMap: Map<String, List<String>>?,
    isSelected: MutableState<Boolean>,
    selectionError: MutableState<String?>,
) {
    SpacerHeight52()
    // The error shows only while hasError is true and nothing is selected, so picking any product
    // hides it even if hasError stays set.
    ErrorDefaultCard(
        visible = hasError.value && selectedProducts.isEmpty(),
        errorMessage = stringResource(R.string.lob_selection_error)
    ) {
        ProductListContent(
            productLobsMap = productLobsMap,
            isSelected = isSelected,
            selectionError = selectionError,
            selectedProducts = selectedProducts
        )
    }
}
