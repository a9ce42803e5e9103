/*
 * Turns an optional message into a DaslError with code 9 and flag true for
 * DashboardClaimsViewModel. A null message falls back to INTUNE_ERROR's text.
 */
package dashboard

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.DaslResponseBody.DaslError
import app.viewmodel.DaslErrorViewModel.DaslErrorSender
import kotlinx.coroutines.launch

class LoadDataForClaimAction(private val viewModel: DashboardClaimsViewModel) : (String?) -> Unit {
    override fun invoke(error: String?) {
        // The reset runs synchronously, so the UI is cleared before the queued error is delivered.
        viewModel.resetUiState()
        viewModel.viewModelScope.launch {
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
