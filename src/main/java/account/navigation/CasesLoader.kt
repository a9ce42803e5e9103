package account.navigation

import app.viewmodel.CydeTroResponseListener
import app.viewmodel.CydeTroStringConsumer
import app.viewmodel.CydeTroViewModel
import app.analytics.ScreenViewTracker
import kotlinx.coroutines.CoroutineScope
import navhost.NavBackStackEntry

/**
 * Launched-effect body that stores the client id, marks loading and requests that client's cases.
 */
class CasesLoader(
    private val analytics: ScreenViewTracker,
    private val viewModel: CydeTroViewModel,
    private val backStackEntry: NavBackStackEntry,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        analytics.trackScreenViewById(1161, null)
        val clientId = backStackEntry.arguments?.getString("Client_Id_Key")
        // A missing id is stored as an empty string. It must be set before the request, which
        // reads viewModel.clientId.
        viewModel.clientId = clientId ?: ""

        // Atomically switches the UI state to loading.
        val uiState = viewModel.uiState
        // Retries until the loading copy replaces an unchanged state, so concurrent writes are not
        // overwritten.
        var value: Any?
        do {
            value = uiState.value
        } while (!uiState.compareAndSet(
                value,
                CydeTroViewModel.UiState.copy(value as CydeTroViewModel.UiState, true, null, null, 62)
            )
        )

        val responseListener = CydeTroResponseListener(viewModel)
        viewModel.httpManager.makeRequestWToken(
            viewModel.salesforceFactory.getListOfCydeTro(viewModel.clientId, null, null), responseListener,
            "AgencyMobility-amsSalesforce", "demo/case/account.json", onTokenRenewalError = CydeTroStringConsumer(
                viewModel
            )
        )
    }
}
