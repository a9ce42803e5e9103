/*
 * A callable action that hides the SPI dialog in the view model's UI state and then calls
 * setNextSpiWarning on the view model's sharedPrefs.
 */
package app.dashboard

import dashboard.DashboardViewModel
import kotlinx.coroutines.flow.update

class SetNextSpiWarningAction(private val viewModel: DashboardViewModel) : () -> Unit {
    override fun invoke() {
        val viewModel = viewModel
        viewModel.uiStateFlow.update { it.copy(showSPIDialogState = false) }
        viewModel.sharedPrefs.setNextSpiWarning()
    }
}
