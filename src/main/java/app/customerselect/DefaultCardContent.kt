package app.customerselect

import androidx.compose.runtime.Composable
import app.viewmodel.SearchViewModel

class DefaultCardContent(
  private val `$searchState`: SearchViewModel.SearchUiState,
  private val `$onQueryChanged`: (String) -> Unit
) : @Composable (r1.t_2) -> Unit {
  /**
   * The bar shows the query captured in searchState; edits go only to onQueryChanged.
   */
  @Composable
  override operator fun invoke(
    `$this$DefaultCard`: r1.t_2
  ) {
        SearchBar(
      query = `$searchState`.searchQuery,
      onQueryChange = `$onQueryChanged`
    )
    }
}
