/*
 * Logs a screen view, then shows the completed-tasks view-more panel. The panel gets a new state
 * list of the completed card's tasks, which is empty when there is no card.
 */
package account.navigation

import androidx.compose.runtime.toMutableStateList
import app.viewmodel.WeldaNoViewModel

private class CompletedViewMoreAction(
    private val viewModel: WeldaNoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.analytics.trackScreenViewById(1029, null)
        viewModel.uiState.value.apply {
            showCompletedViewMore.value = true
            viewMoreList = completedTaskCard?.tasks.orEmpty().toMutableStateList()
        }
    }
}
