/*
 * Lets a message id callback start the claims summary service as a coroutine in the view model's
 * scope.
 */
package app.claims.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ClaimsSummaryMessageLauncher(
    val viewModel: PolicyClaimsViewModel
) : (String) -> Unit {
    override fun invoke(msgId: String) {
        viewModel.viewModelScope.launch {
            viewModel.startClaimsSummaryService(msgId)
        }
    }
}
