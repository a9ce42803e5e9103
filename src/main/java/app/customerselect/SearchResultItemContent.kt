package app.customerselect

import androidx.activity.e0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.viewmodel.SearchViewModel

class SearchResultItemContent(
  private val `$items`: List<SearchViewModel.SearchResult>,
  private val `$onClientSelected`: (String) -> Unit
) : @Composable (s1.c_2, Int) -> Unit {
  /**
   * Renders the row at index, then e0_2.c with 6 dp padding; index must lie within the items list.
   */
  @Composable
    override operator fun invoke(
        `$this$items`: s1.c_2,
        index: Int
    ) {
        AccountRow(`$items`[index], `$onClientSelected`)
        e0_2.c(
      Modifier.padding(6.dp)
    )
    }
}
