/*
 * Navigates to the account summary, building its query route from the cached customer details and
 * the UI state's email.
 */
package account.navigation

import androidx.navigation.NavController
import app.viewmodel.PolicyOverview

class NavigateToAccountSummaryAction(
    private val navigator: NavController,
    private val viewModel: PolicyOverview,
    private val accountUiState: PolicyOverview.AccountUiState
) : () -> Unit {
    override fun invoke() {
        val clientId = viewModel.customerDetails.value?.clientID ?: ""
        // Comparing with true turns null details or a null flag into false.
        val protectedPerson = viewModel.customerDetails.value?.ifProtectedPerson == true
        val ccsmail = accountUiState.email ?: ""

        // With no details loaded, this sends an empty client id and Protected_Person_key=false.
        navigator.navigate(route = "accountSummary?Client_Id_Key=$clientId&Protected_Person_key=$protectedPerson&email=$ccsmail")
    }
}
