/*
 * Runs a free-text customer search. It stores the query in the UI state, starts loading in a
 * coroutine and logs screen view 1003. The request factory turns the query into a request sent
 * with a token; CustomerSearchListener takes the response, and SearchStringConsumer is called on a
 * token renewal error.
 */
package app.customerselect

import androidx.lifecycle.viewModelScope
import app.viewmodel.CustomerSearchListener
import app.viewmodel.SearchStringConsumer
import app.viewmodel.SearchViewModel
import kotlinx.coroutines.launch

internal class SearchCustomersAction(
  private val `$viewModel`: SearchViewModel
) : (String) -> Unit {
  override fun invoke(query: String) {
        val viewModel = `$viewModel`
        viewModel.uiState.searchQuery = query
        viewModel.viewModelScope.launch {
            viewModel.startLoading()
        }
        viewModel.screenViewTracker.trackScreenViewById(1003, null)
        val dto = viewModel.customerRequestFactory.getSearchRequest(query)
        viewModel.intuneHttpManager.makeRequestWToken(
      dto,
      CustomerSearchListener(viewModel),
      "AgencyMobility-amsCustomer",
      "demo/customerSearch.json",
      onTokenRenewalError = SearchStringConsumer(viewModel)
    )
    }
}
