package app.attachment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import valbeza.DashboardViewModel

class ViewModelLaunchAction(
    private val viewModel: DashboardViewModel
) : () -> Unit {
    override fun invoke() {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            valbeza.ArchiveMessageCoroutine()
        }
    }
}
