/*
 * Opens the new-message route for the current customer, passing client id, last name, mobile
 * number and protected status taken from the view model and UI state.
 */
package account.navigation

import androidx.navigation.NavController
import app.viewmodel.PolicyOverview

class NavigateToCustomerDetailsAction(
    private val navigator: NavController,
    private val viewModel: PolicyOverview,
    private val accountUiState: PolicyOverview.AccountUiState
) : () -> Unit {
    override fun invoke() {
        val clientId = viewModel.customerDetails.value?.clientID ?: ""
        val protectedPerson = viewModel.customerDetails.value?.ifProtectedPerson == true
        // Falls back to Unknown when no last name is known; a missing mobile number below becomes
        // an empty string.
        val name = accountUiState.lastName ?: "Unknown"

        navigator.navigate(
            route = AccountNewMessageRoute.buildRouteWithArguments(
                clientId = clientId,
                name = name,
                mobileNumber = viewModel.mobileNumber() ?: "",
                protectedPerson = protectedPerson
            )
        )
    }
}
