/*
 * Callback that reports an optional message through sendIntuneError and empties fullList, keeping
 * the other state fields.
 */
package dashboard

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.sendIntuneError

class ResetDashboardAction(
    private val viewModel: DashboardClaimsViewModel
) : (String?) -> Unit {
    override fun invoke(error: String?) {
        // launch only schedules the send, so clearing the list below does not wait for it.
        viewModel.viewModelScope.launch { sendIntuneError(error) }
        // Clear the full list
        viewModel.uiStateFlow.update { it.copy(fullList = emptyList()) }
    }
}
