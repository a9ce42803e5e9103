/*
 * Stores the query in selectedMarketingSource before calling onSearchSubmitted, so the callback
 * sees the new value.
 */
package app.customerfound

import app.quote.SelectProductsViewModel.SelectProductUiState

private fun SearchQueryHandler(
    searchState: SelectProductUiState,
    onSearchSubmitted: () -> Unit
): (String) -> Unit = { query ->
    searchState.selectedMarketingSource.value = query
    onSearchSubmitted()
}
