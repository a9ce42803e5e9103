package app.attachment

import app.analytics.ActionTracker
import valbeza.Dashboard

class RetryLoadAction(
    private val state: Dashboard.DashboardUiState,
    private val loader: ActionTracker,
    private val itemIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Raises the confirmation flag, then records action 9100 for itemIndex with no extra data.
        state.showHideConfirmation.value = true
        loader.trackAction(
            itemIndex,
            actionType = 9100,
            null
        )
    }
}
