/*
 * Writes false to both flags of the held state, so CasesScreenState returns to the card view
 * unless loading.
 */
package cydetro

import app.viewmodel.CydeTroViewModel.CydeTroUiState

// Closes both "view more" lists.
internal class ResetCasesAction(
    private val uiState: CydeTroUiState
): () -> Unit {
    override fun invoke() {
        uiState.showCompletedViewMore.value = false
        uiState.showOpenViewMore.value = false
    }
}
