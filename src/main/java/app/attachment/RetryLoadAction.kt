package app.attachment

import app.analytics.ScreenViewTracker
import valbeza.ValbeZaDashboardViewModel

class RetryLoadAction(
    private val state: ValbeZaDashboardViewModel.DashboardUiState,
    private val loader: ScreenViewTracker,
    private val itemIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Raises the hide confirmation flag, then records action 9100 for the screen with no extra data.
        state.showHideDialog.value = true
        loader.trackAction(itemIndex, 9100, null)
    }
}
