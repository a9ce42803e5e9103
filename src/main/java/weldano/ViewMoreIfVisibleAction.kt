package weldano

import app.viewmodel.WeldaNoViewModel.AccountTaskUiState

/**
 * Used as the list's viewMoreAction; it requests nothing while uiState.canPage is false.
 */
class ViewMoreIfVisibleAction(
    private val uiState: AccountTaskUiState,
    private val getNextPageOfTasks: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Only request another page while paging is allowed
        if (uiState.canPage) {
            getNextPageOfTasks()
        }
    }
}
