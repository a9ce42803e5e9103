package app.customerselect

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.viewmodel.SearchViewModel

class SearchResultItemContent(
  private val `$items`: List<SearchViewModel.SearchResult2>,
  private val `$onClientSelected`: (String) -> Unit
) {
  /**
   * Renders the row at index, then a spacer with 6 dp padding; index must lie within the items list.
   */
  @Composable
    operator fun invoke(
        `$this$items`: LazyItemScope,
        index: Int
    ) {
        AccountRow(`$items`[index], `$onClientSelected`)
        Spacer(
      Modifier.padding(6.dp)
    )
    }
}
