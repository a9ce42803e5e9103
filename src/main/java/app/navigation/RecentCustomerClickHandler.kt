/*
 * Handles a tap on a recently accessed customer. It logs the action, switches the stored office
 * location when the customer belongs to a different agent associate than the selected book of
 * business, then opens that customer's account details. The location must be updated before
 * navigating.
 */
package app.navigation

import account.navigation.AccountDetailsRoute
import androidx.navigation.NavController
import app.analytics.ScreenViewTracker
import app.viewmodel.SearchViewModel
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.db.searchHistory.RecentlyAccessedCustomer
import com.quarebex.elbevex.utils.NameFormatter

class RecentCustomerClickHandler(
    private val tracker: ScreenViewTracker,
    private val officeRepository: SearchViewModel,
    private val navController: NavController
) : (RecentlyAccessedCustomer) -> Unit {
    override fun invoke(customer: RecentlyAccessedCustomer) {
        tracker.trackAction(
            screenId = 1002,
            actionId = 9016,
            params = null
        )
        // A null id becomes empty text, so it can still be compared with the selected id.
        val agentAssociateId = customer.agentAssociateId ?: ""
        val sharedPrefHelper = officeRepository.sharedPrefs
        val selectedAgentAssociateId = NameFormatter.getSelectedBookOfBusiness(sharedPrefHelper).agentAssociateId
        if (agentAssociateId != selectedAgentAssociateId) {
            // No break, so if several books match, the last matching index is saved.
            for (i in SessionManager.bookOfBusinessList.indices) {
                val bookI = SessionManager.bookOfBusinessList[i]
                if (bookI.associateId == customer.agentAssociateId) {
                    sharedPrefHelper.setOfficeLocation(i)
                }
            }
        }
        val route = AccountDetailsRoute.buildRoute(clientId = customer.clientId, isNewAccount = false)
        navController.navigate(route)
    }
}
