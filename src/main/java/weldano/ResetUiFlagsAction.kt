package weldano

import viewmodel.WeldaNoViewModel.WeldaNoUiState

/**
 * Clears both view-more flags, returning the screen to the task cards.
 */
class ResetUiFlagsAction(
    private val uiState: WeldaNoUiState
) : () -> Unit {
    override fun invoke() {
        uiState.showCompletedViewMore.value = false
        uiState.showOpenViewMore.value = false
    }
}
