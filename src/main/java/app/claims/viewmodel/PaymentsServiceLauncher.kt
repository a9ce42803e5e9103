/*
 * When called, sends an error with code 9 to the shared error channel from the payments view
 * model's coroutine scope. When the given message is null, the INTUNE_ERROR text is used.
 */
package app.claims.viewmodel

import androidx.lifecycle.viewModelScope
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.launch

class PaymentsServiceLauncher(
    val viewModel: ClaimPaymentsViewModel
) : (String?) -> Unit {
    override fun invoke(errorMsg: String?) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.errorChannel.sendError(
                DaslResponseBody.DaslError(9, true, errorMsg ?: DaslResponseBody.INTUNE_ERROR.errorMessage)
            )
        }
    }
}
