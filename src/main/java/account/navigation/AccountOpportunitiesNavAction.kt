/*
 * A no-argument callback that opens the account opportunities route with the current customer's
 * client id, or an empty id when no details are loaded.
 */
package account.navigation

import androidx.navigation.NavController
import app.viewmodel.PolicyOverview

class AccountOpportunitiesNavAction(
    private val navController: NavController,
    private val customerViewModel: PolicyOverview,
) : () -> Unit {

    override fun invoke() {
        navController.navigate(
            route = "accountOpportunities?Client_Id_Key=${customerViewModel.customerDetails.value?.clientID ?: ""}"
        )
    }
}
