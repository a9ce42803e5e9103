/*
 * Fills a card's column with a SearchBar that starts from the current search query and hands each
 * search click to the query callback.
 */
package app.customerselect

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.viewmodel.SearchViewModel

class DefaultCardContent(
  private val `$searchState`: SearchViewModel.SearchUiState,
  private val `$onQueryChanged`: (String) -> Unit
) {
  @Composable
  operator fun invoke(
    `$this$DefaultCard`: ColumnScope
  ) {
        SearchBar(
      searchStartingValue = `$searchState`.searchQuery,
      onSearchClicked = `$onQueryChanged`
    )
    }
}
