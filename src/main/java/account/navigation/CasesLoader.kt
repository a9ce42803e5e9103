package account.navigation

import app.viewmodel.CydeTroResponseListener
import app.viewmodel.CydeTroStringConsumer
import app.viewmodel.CydeTroViewModel
import app.analytics.ScreenViewTracker
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.update

/**
 * Launched-effect body that stores the client id, marks loading and requests that client's cases.
 */
class CasesLoader(
    private val analytics: ScreenViewTracker,
    private val viewModel: CydeTroViewModel,
    private val backStackEntry: NavBackStackEntry,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        analytics.trackScreenViewById(1161, null)
        val clientId = backStackEntry.arguments?.getString("Client_Id_Key")
        // A missing id is stored as an empty string. It must be set before the request, which
        // reads it back.
        viewModel.searchText = clientId ?: ""

        // Atomically switches the UI state to loading.
        viewModel.uiState.update { it.copy(loading = true) }

        val responseListener = CydeTroResponseListener(viewModel)
        viewModel.intuneHttpManager.makeRequestWToken(
            viewModel.salesforceFactory.getListOfCydeTro(viewModel.searchText, null, null), responseListener,
            "AgencyMobility-amsSalesforce", "demo/case/account.json", onTokenRenewalError = CydeTroStringConsumer(
                viewModel
            )
        )
    }
}
