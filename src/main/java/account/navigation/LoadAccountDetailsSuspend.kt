/*
 * Drives the account details screen's data load from its navigation entry. It records a screen
 * view, reads the client id and new-account flag from the entry's arguments, stores the flag on
 * the PolicyOverview, and only then decides whether to refetch. Each request goes through a
 * volleyHttpManager paired with a listener built around the view model that owns it, so responses
 * are handled there rather than returned here. The progress flag is set last.
 */
package account.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.viewmodel.SendIdCardViewModel
import app.viewmodel.PolicyOverview
import app.analytics.ScreenViewTracker
import app.viewmodel.NoOpStringFunction
import app.viewmodel.PolicyCardsListener
import app.viewmodel.HouseholdMembersResponseListener
import app.viewmodel.AccountDetailResponseListener
import app.viewmodel.PolicyStateListener
import kotlinx.coroutines.flow.update

/**
 * Sends account detail, products and household requests, then policy cards, for the client id in
 * the entry's arguments. The first three go out only when customer details are still null or
 * reloadRequested is set.
 */
suspend fun loadAccountDetailsSuspend(
    scope: ScreenViewTracker,
    backStackEntry: NavBackStackEntry,
    loading: MutableState<Boolean>,
    viewModel: PolicyOverview,
    productsRepository: SendIdCardViewModel,
) {
    // Screen view 1004 is recorded on every call, before the arguments are checked.
    scope.trackScreenViewById(1004, null)

    // With no arguments bundle the whole block is skipped and no request is sent, yet loading is
    // still set to true below.
    backStackEntry.arguments?.run {
        // A missing Client_Id_Key gives an empty string, which is still sent as the id in every
        // request.
        val clientId = getString("Client_Id_Key", "")
        val newAccount = getBoolean("New_Account_Key", false)
        // Stored before the reload check, so the flag is updated even when cached details are
        // reused.
        viewModel.newAccount = newAccount
        // Example: returning with details already loaded and reloadRequested false skips these
        // three requests and only refreshes the policy cards.
        if (viewModel.customerDetails.value == null || viewModel.reloadRequested) {
            val id = clientId
            // Update the newAccount status and mark the account state as loading
            viewModel.uiState.update { currentState ->
                currentState.copy(newAccount = viewModel.newAccount, isLoading = true)
            }
            // Cleared before the requests go out, so a later call reloads again only if the flag
            // is set anew.
            viewModel.reloadRequested = false
            // account detail request
            val customerRequest = viewModel.customerRequestFactory.getDetailRequest(id)
            val listener = AccountDetailResponseListener(viewModel)

            // The stub file is picked by id: ids 0 to 3 each map to their own file, and any other
            // id, including an empty one, falls back to customerDetail0.json.
            viewModel.volleyHttpManager.makeRequestWToken(
                request = customerRequest,
                listener = listener,
                scopeKey = "AgencyMobility-amsCustomer",
                stubDataLocation = when (id) {
                    "0" -> "demo/account/customerDetail0.json"
                    "1" -> "demo/account/customerDetail1.json"
                    "2" -> "demo/account/customerDetail2.json"
                    "3" -> "demo/account/customerDetail3.json"
                    else -> "demo/account/customerDetail0.json"
                },
                onTokenRenewalError = viewModel.requestToken
            )
            // products request
            val productsRequest = viewModel.productsRequestFactory.getSummaryRequest(id)
            val productListener = PolicyStateListener(viewModel)
            // The products and household requests each pass their own token-renewal error callback
            // from the view model, distinct from requestToken used above.
            viewModel.volleyHttpManager.makeRequestWToken(
                request = productsRequest,
                listener = productListener,
                scopeKey = "AgencyMobility-amsProducts",
                stubDataLocation = "demo/policies/policySummary.json",
                onTokenRenewalError = viewModel.requestTokenProduct)
            // household members request
            val householdRequest = viewModel.customerRequestFactory.getHouseholdMembers(id)
            val householdListener = HouseholdMembersResponseListener(viewModel)

            viewModel.volleyHttpManager.makeRequestWToken(
                request = householdRequest,
                listener = householdListener,
                scopeKey = "AgencyMobility-amsCustomer",
                stubDataLocation = "demo/account/houseHoldMembers.json",
                onTokenRenewalError = viewModel.requestTokenHouseholds)
        }

        // policy cards request
        val policyRequest = productsRepository.productsRequestFactory.getSummaryRequest(clientId)
        // Runs on every call, outside the reload check, and targets productsRepository rather than
        // viewModel, so the cards refresh even when account details are cached.
        val cardsListener = PolicyCardsListener(productsRepository)

        // NoOpStringFunction is passed as the renewal error handler instead of a view-model
        // callback.
        productsRepository.volleyHttpManager.makeRequestWToken(
            request = policyRequest,
            listener = cardsListener,
            scopeKey = "AgencyMobility-amsProducts",
            stubDataLocation = "demo/policies/policySummary.json",
            onTokenRenewalError = NoOpStringFunction)
    }
    // Set loading to true for progress bar
    loading.value = true
}
