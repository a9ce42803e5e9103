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
        // updateSelection puts a toggled copy in the list, so the result is the opposite of this
        // chip's flag. Deselecting publishes nothing and leaves scrollToEnd as it was.
        val selected = !chip.selected
        updateSelection(
            uiState.feedbackChipTOs,
            chip,
        )

        if (selected) {
            uiState.scrollToEnd = true
            onStateChanged(uiState)
        }
    }
}
