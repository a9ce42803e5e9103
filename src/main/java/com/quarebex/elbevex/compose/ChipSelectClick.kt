package com.quarebex.elbevex.compose

/**
 * Updates the chip selection; when the chip ends up selected, requests a
 * scroll to the end and publishes the state.
 */
class ChipSelectClick(
    private val uiState: ShareFeedbackCardUiStateTO,
    private val chip: FeedbackChipTO,
    private val onStateChanged: (state: ShareFeedbackCardUiStateTO) -> Unit,
) : () -> Unit {
    override fun invoke() {
        updateSelection(
            uiState.feedbackChipTOs,
            chip,
        )

        // Checked after updateSelection, so it reflects that call's result. Deselecting publishes
        // nothing and leaves scrollToEnd as it was.
        if (chip.selected) {
            uiState.scrollToEnd = true
            onStateChanged(uiState)
        }
    }
}
