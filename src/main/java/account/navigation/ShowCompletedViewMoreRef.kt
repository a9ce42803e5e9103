/*
 * Callback that logs a screen view and opens the completed-cases view-more panel, filling the
 * view-more list from the completed card's items, or leaving it empty when there is no card.
 */
package account.navigation

import androidx.compose.runtime.toMutableStateList

import app.viewmodel.CydeTroViewModel

class ShowCompletedViewMoreRef(private val viewModel: CydeTroViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.tracker.trackScreenViewById(1165, null)
        viewModel.uiState.value.apply {
            showCompletedViewMore.value = true
            viewMoreList = (completedCaseCard?.items ?: emptyList()).toMutableStateList()
        }
    }
}
