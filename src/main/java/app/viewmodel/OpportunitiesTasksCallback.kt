package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

/**
 * Sends an error event when loading the opportunity's associated tasks fails.
 */
class OpportunitiesTasksCallback(
    private val viewModel: OpportunitiesDetailViewModel
) : Function1<String?, Unit> {
    override fun invoke(errorMessage: String?) {
        viewModel.coroutineScope.launch {
            // A null errorMessage falls back to the default error text, as in the picklist
            // callback.
            ErrorEvents.sendError(DaslResponseBody.DaslError(9, true, errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage))
        }
    }
}
