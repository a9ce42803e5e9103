/*
 * Submits a new opportunity for the client named in the back stack entry's arguments. It splits
 * the product list on backslashes into ProductTO items, marks the view model as creating, then
 * sends a create request through intuneHttpManager with a listener that reports back to the same
 * view model.
 */
package account.navigation

import androidx.navigation.NavBackStackEntry
import app.quote.CreateOpportunityResponseListener
import app.quote.SelectProductsViewModel
import com.quarebex.elbevex.network.amssalesforce.ProductTO
import com.quarebex.elbevex.utils.NameFormatter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

class SubmitOpportunitiesAction(
    private val opportunitiesRepository: SelectProductsViewModel,
    private val backStackEntry: NavBackStackEntry
): (String? /* opportunity id */, String /* product list */ ) -> Unit {
    override fun invoke(
        opportunityId: String?,
        productList: String
    ) {
        // A missing arguments bundle or key both give an empty client id.
        val clientId = backStackEntry.arguments?.getString("Client_Id_Key", "") ?: ""
        val id = opportunityId ?: ""

        // Each backslash-separated piece becomes one product; an empty productList still yields
        // one piece, the empty string.
        val products = productList.split("\\").map {
            ProductTO.stringToProductTO(it) as ProductTO
        }

        // State shared with the response listener
        val requestHandled = Ref.BooleanRef()
        opportunitiesRepository.uiState.update { currentState ->
            currentState.copy(loadingCreate = true)
        }
        val userId = NameFormatter.fromPrefs(opportunitiesRepository.sharedPrefHelper).userId
        val request = opportunitiesRepository.salesforceRequestFactory.createOpportunity(userId, clientId, id, products)
        val listener = CreateOpportunityResponseListener(requestHandled, opportunitiesRepository)
        // A token renewal failure is routed to listener.onFailure, so it is handled like a failed
        // request.
        opportunitiesRepository.intuneHttpManager.makeRequestWToken(
            request = request,
            listener = listener,
            scopeKey = "AgencyMobility-amsSalesforce",
            stubDataLocation = "demo/opportunities/create.json",
            onTokenRenewalError = { listener.onFailure() }
        )
    }
}
