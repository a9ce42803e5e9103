package account.navigation

import androidx.compose.runtime.toMutableStateList

import app.viewmodel.CydeTroViewModel

/**
 * Counterpart for open cases: it logs its own screen-view id, opens the open-cases panel and
 * copies the open card's items, or none, into the view-more list.
 */
class ShowOpenViewMoreRef(private val viewModel: CydeTroViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.tracker.trackScreenViewById(1164, null)
        viewModel.uiState.value.apply {
            showOpenViewMore.value = true
            viewMoreList = (openCasesCard?.items ?: emptyList()).toMutableStateList()
        }
    }
}
