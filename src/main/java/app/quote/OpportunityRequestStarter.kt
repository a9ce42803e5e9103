/*
 * Callable that launches a coroutine in the view model's scope to report an optional failure
 * message through SelectProductsOpportunityRequest.
 */
package app.quote

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class OpportunityRequestStarter(private val viewModel: SelectProductsViewModel
) : (String?) -> Unit {
    override fun invoke(failureMessage: String?) {
        viewModel.viewModelScope.launch {
            SelectProductsOpportunityRequest(failureMessage).sendError()
        }
    }
}
