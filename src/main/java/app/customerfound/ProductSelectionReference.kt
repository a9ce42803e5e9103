/*
 * Toggles a product: removes every selected entry that ProductMatcher matches and adds the product
 * only when none matched.
 */
package app.customerfound

import app.quote.SelectProductsViewModel.SelectProductUiState
import app.quote.ProductMatcher
import com.quarebex.elbevex.network.amssalesforce.ProductTO

internal fun ProductSelectionReference(uiState: SelectProductUiState) = { product: ProductTO ->
    if (!uiState.selectedProducts.removeIf(ProductMatcher(product)))
        uiState.selectedProducts.add(product)
    Unit
}
