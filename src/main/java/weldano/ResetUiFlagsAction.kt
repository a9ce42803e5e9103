/*
 * Clears both view-more flags in the shared task UI state each time it is invoked.
 */
package weldano

import app.viewmodel.WeldaNoViewModel.AccountTaskUiState

class ResetUiFlagsAction(
    private val uiState: AccountTaskUiState
) : () -> Unit {
    override fun invoke() {
        uiState.showCompletedViewMore.value = false
        uiState.showOpenViewMore.value = false
    }
}
