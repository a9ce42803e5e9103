/*
 * Logs a screen view, then shows the open-tasks view-more panel. The panel gets a new state list
 * of the open card's tasks, which is empty when there is no card.
 */
package account.navigation

import androidx.compose.runtime.toMutableStateList
import app.viewmodel.WeldaNoViewModel

private class OpenViewMoreAction(
    private val viewModel: WeldaNoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.analytics.trackScreenViewById(1028, null)
        viewModel.uiState.value.apply {
            showOpenViewMore.value = true
            viewMoreList = openTaskCard?.tasks.orEmpty().toMutableStateList()
        }
    }
}
