/*
 * Converts recently accessed customer records into SearchResult2 entries and sets them as the
 * search view model's recentCustomers. A null or empty input sets an empty list.
 */
package app.viewmodel

import com.quarebex.elbevex.db.searchHistory.RecentlyAccessedCustomer

class RecentCustomersMapper(
    private val viewModel: SearchViewModel
) : (List<RecentlyAccessedCustomer>?) -> Unit {
    override fun invoke(customers: List<RecentlyAccessedCustomer>?) {
        viewModel.recentCustomers.setValue(
            ArrayList<SearchViewModel.SearchResult2>().apply {
                // Null display name, address and associate id become empty strings, and the last
                // argument is always false.
                customers?.takeIf { it.isNotEmpty() }?.forEach { customer ->
                    this += SearchViewModel.SearchResult2(
                        customer.clientDisplayName.orEmpty(),
                        customer.clientAddress.orEmpty(),
                        customer.clientId,
                        customer.agentAssociateId.orEmpty(),
                        false
                    )
                }
            }
        )
    }
}
