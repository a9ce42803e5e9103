/*
 * Looks up a client ID in the view model. When a customer is found, that customer object goes to
 * the selection callback, and IDs with no customer are dropped.
 */
package app.customerselect

import app.viewmodel.SearchViewModel
import com.quarebex.elbevex.db.searchHistory.RecentlyAccessedCustomer

class RecentCustomerSelectionHandler(
  private val `$viewModel`: SearchViewModel,
  private val `$onCustomerSelected`: (RecentlyAccessedCustomer) -> Unit
) : (String) -> Unit {
  override fun invoke(clientId: String) {
        val customer = `$viewModel`.findCustomer(clientId)
        if (customer != null) {
            `$onCustomerSelected`(customer)
        }
    }
}
