/*
 * Loads the index for the environment selector and sets loading while the request runs.
 * EnvironmentSelectorIndexListener handles the reply, and CallIndexSelectedHandler runs if token
 * renewal fails.
 */
package app.navigation.more

import app.viewmodel.CallIndexSelectedHandler
import app.viewmodel.EnvironmentSelectorIndexListener
import app.viewmodel.EnvironmentSelectorViewModel
import kotlinx.coroutines.flow.update

class IndexCallFunction(private val viewModel: EnvironmentSelectorViewModel) : () -> Unit {
    override fun invoke() {
        // With no request factory, this returns before loading is set, so the state is left as it
        // was.
        val request = viewModel.customerHttpRequestFactory?.getIndexRequest() ?: return
        viewModel.uiState.update { it.copy(loading = true) }
        viewModel.intuneHttpManager?.makeRequestWToken(
            request,
            EnvironmentSelectorIndexListener(viewModel),
            "AgencyMobility-amsCustomer",
            "demo/index.json",
            onTokenRenewalError = CallIndexSelectedHandler(viewModel),
        )
    }
}
