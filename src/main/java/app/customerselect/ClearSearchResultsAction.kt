/*
 * Empties the search results list, then shows the search screen from a coroutine in the view
 * model's scope.
 */
package app.customerselect

import androidx.lifecycle.viewModelScope
import app.viewmodel.SearchViewModel
import kotlinx.coroutines.launch

class ClearSearchResultsAction(
  private val `$viewModel`: SearchViewModel
) : () -> Unit {
  override fun invoke() {
        val viewModel = `$viewModel`
        viewModel.searchResults.setValue(emptyList())
        viewModel.viewModelScope.launch {
            viewModel.showSearchScreen()
        }
    }
}
