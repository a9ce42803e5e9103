/*
 * Fetches the first list of opportunities for the account named in the navigation arguments. It
 * records the client id as the view model's current title, flags loading, and issues a token-aware
 * request whose response listener and token-renewal handler both wrap the same view model.
 */
package account.navigation

import androidx.navigation.NavBackStackEntry
import app.viewmodel.AccountEnvironmentSelectedHandler
import app.viewmodel.AccountOpportunitiesViewModel
import app.viewmodel.OpportunitiesResponseListener
import com.quarebex.elbevex.data.SessionManager
import kotlinx.coroutines.flow.update

class LoadAccountOpportunities(
    private val viewModel: AccountOpportunitiesViewModel,
    private val backStackEntry: NavBackStackEntry
) {
    fun load() {
        val clientId = backStackEntry.arguments?.getString("Client_Id_Key")

        // The title is overwritten only when the argument exists, so a missing argument keeps the
        // previous title.
        clientId?.let {
            viewModel.currentTitle = it
        }

        viewModel.uiState.update {
            it.copy(loading = true)
        }

        val listOfOpportunitiesListener = OpportunitiesResponseListener(viewModel)

        // Unlike the claims loader, this always sends a request, even for the same client; status
        // and limit stay null, and a missing servicing agent id becomes empty.
        viewModel.httpManager.makeRequestWToken(
            request = viewModel.requestFactory.getFirstListOfAccountOpportunities(
                clientId = clientId ?: viewModel.currentTitle,
                status = null,
                limit = null,
                agentId = SessionManager.servicingAgentAssociateId ?: ""
            ),
            listener = listOfOpportunitiesListener,
            scopeKey = "AgencyMobility-amsSalesforce",
            stubDataLocation = "demo/opportunities/account.json",
            onTokenRenewalError = AccountEnvironmentSelectedHandler(viewModel)
        )
    }
}
