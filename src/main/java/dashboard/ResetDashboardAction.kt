package dashboard

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ResetDashboardAction(
    private val viewModel: DashboardClaimsViewModel
) : (String?) -> Unit {
    override fun invoke(error: String?) {
        // The error is reported in a launched coroutine; clearing fullList below does not wait for
        // it.
        viewModel.viewModelScope.launch(block = IntuneErrorMessageCoroutine(error))
        // Clear the full list
        viewModel.uiStateFlow.update { it.copy(fullList = null) }
    }
}
