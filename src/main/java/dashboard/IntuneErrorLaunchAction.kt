/*
 * Callback that wraps an optional message in a DaslError with code 9 and flag true, then sends it
 * on the DashboardViewModel scope.
 */
package dashboard

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.DaslResponseBody.DaslError
import app.viewmodel.DaslErrorViewModel.DaslErrorSender
import kotlinx.coroutines.launch

class IntuneErrorLaunchAction(
    private val viewModel: DashboardViewModel
) : (String?) -> Unit {
    override fun invoke(error: String?) {
        viewModel.coroutineScope.launch {
            // A null message falls back to INTUNE_ERROR's errorMessage.
            DaslErrorSender.sendError(
                DaslError(
                    9,
                    true,
                    error ?: DaslResponseBody.INTUNE_ERROR.errorMessage
                )
            )
        }
    }
}
