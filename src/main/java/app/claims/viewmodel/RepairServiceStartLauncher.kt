/*
 * Callable that, on each call, launches a coroutine in the dashboard view model's scope that sends
 * a displayable DaslError with code 9.
 */
package app.claims.viewmodel

import app.viewmodel.DaslErrorViewModel
import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

internal class RepairServiceStartLauncher(
    private val viewModel: ClaimsDashboardViewModel
) : (String?) -> Unit {

    override fun invoke(claimOccurrenceId: String?) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.ErrorSender.sendError(
                error =
                DaslResponseBody.DaslError(
                    errorCode = 9,
                    displayable = true,
                    errorMessage = claimOccurrenceId
                        ?: DaslResponseBody.INTUNE_ERROR.errorMessage,
                )
            )
        }
    }
}
