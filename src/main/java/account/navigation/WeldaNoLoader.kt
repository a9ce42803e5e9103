/*
 * Starts loading an account's tasks for the WeldaNo screen. It logs a screen view, takes the
 * client id from the back stack entry and marks the state as loading. It then sends a task request
 * of at most 20 items through the Intune manager, whose listener and token-renewal error handler
 * receive the outcome. The function only sets loading to true and never clears it itself.
 */
package account.navigation

import androidx.navigation.NavBackStackEntry
import app.analytics.ScreenViewTracker
import app.viewmodel.WeldaNoResponseListener
import app.viewmodel.WeldaNoViewModel
import app.viewmodel.WeldaNoViewMoreLambda
import kotlinx.coroutines.flow.update

internal suspend fun loadWeldaNo(
    analytics: ScreenViewTracker,
    viewModel: WeldaNoViewModel,
    parameter: NavBackStackEntry,
) {
    analytics.trackScreenViewById(1024, null)

    // A missing argument gives an empty client id instead of a failure.
    val clientId = parameter.arguments?.getString("Client_Id_Key") ?: ""

    // The request below reads the id back from selectedFilter, so this assignment must come first.
    viewModel.selectedFilter = clientId

    viewModel.uiState
        .update { it.copy(loading = true) }

    val responseListener = WeldaNoResponseListener(viewModel)
    val request = viewModel.salesforceRequestFactory.getAccountDetailsTasks(
        id = viewModel.selectedFilter,
        status = null,
        type = null,
        limit = 20,
        offset = null,
    )
    // Results go to WeldaNoResponseListener and failures go to WeldaNoViewMoreLambda (SearchTermHandler's
    // twin: both send an Intune error with the message).
    viewModel.intuneManager
        .makeRequestWToken(
            request = request,
            listener = responseListener,
            scopeKey = "AgencyMobility-amsSalesforce",
            stubDataLocation = "demo/task/account.json",
            onTokenRenewalError = WeldaNoViewMoreLambda(viewModel = viewModel),
        )
}
