/*
 * On invocation, launches in the detail view model's coroutineScope and sends ErrorChannel an
 * error carrying the string, or INTUNE_ERROR's message when it is null.
 */
package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

class EnvironmentSelectedHandler(
    private val viewModel: OpportunitiesDetailViewModel
) : (String?) -> Unit {
    override fun invoke(env: String?) {
        viewModel.coroutineScope.launch {
            ErrorChannel.sendError(DaslResponseBody.DaslError(9, true, env ?: DaslResponseBody.INTUNE_ERROR.errorMessage))
        }
    }
}
