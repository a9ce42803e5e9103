package account.navigation

import androidx.navigation.NavController
import app.viewmodel.AccountOpportunitiesViewModel

public class CreateOpportunitiesWithClientId(
    private val navigator: NavController,
    private val viewModel: AccountOpportunitiesViewModel
) : () -> Unit {
    override fun invoke() {
        // The client id key is filled from currentTitle, not from customer details.
        navigator.navigate(
            "createOpportunities?Client_Id_Key=" + viewModel.currentTitle
        )
    }
}
