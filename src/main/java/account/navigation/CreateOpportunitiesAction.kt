package account.navigation

import androidx.navigation.NavController
import app.viewmodel.PolicyOverview

/**
 * Navigates to the create opportunities screen for the account's client id.
 */
public class CreateOpportunitiesAction(
    private val navigator: NavController,
    private val viewModel: PolicyOverview
) : () -> Unit {
    override fun invoke() {
        // If there is no customer record, an empty client id is sent and the route is still
        // navigated.
        navigator.navigate(
            "createOpportunities?Client_Id_Key=" +
                (viewModel.customerDetails.value?.clientID ?: "")
        )
    }
}
