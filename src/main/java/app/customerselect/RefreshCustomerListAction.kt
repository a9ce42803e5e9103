/*
 * Starts the view model's advanced-search click handling in a coroutine launched in the view
 * model's scope.
 */
package app.customerselect

import androidx.lifecycle.viewModelScope
import app.viewmodel.SearchViewModel
import kotlinx.coroutines.launch

class RefreshCustomerListAction(
  private val `$viewModel`: SearchViewModel
) : () -> Unit {
  override fun invoke() {
        val viewModel = `$viewModel`
        viewModel.viewModelScope.launch {
            viewModel.advancedSearchClicked()
        }
    }
}
