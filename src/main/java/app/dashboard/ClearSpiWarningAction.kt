/*
 * A callable action that hides the MOA dialog by copying the view model's UI state with
 * showMOADialog set to false.
 */
package app.dashboard

import dashboard.DashboardViewModel
import kotlinx.coroutines.flow.update

class ClearSpiWarningAction(private val viewModel: DashboardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.uiStateFlow.update { it.copy(showMOADialog = false) }
    }
}
