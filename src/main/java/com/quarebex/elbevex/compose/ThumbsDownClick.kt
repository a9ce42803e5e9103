/*
 * Switches the card to thumbs down: it restores the 500 cross fade, flips the thumb flags and
 * their visibility states, asks for a scroll to the end and clears the free text. Chip selections
 * and submitted are left as they were.
 */
package com.quarebex.elbevex.compose

import androidx.compose.runtime.MutableState

/**
 * Enables thumbs down, disables thumbs up and clears any free form feedback.
 */
class ThumbsDownClick(
    private val uiState: ShareFeedbackCardUiStateTO,
    private val onReset: () -> Unit,
    private val onStateChanged: (state: ShareFeedbackCardUiStateTO) -> Unit,
    private val thumbsDownVisible: MutableState<Boolean>,
    private val thumbsUpVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        uiState.crossFadeDuration = 500
        uiState.thumbsDownEnabled = true
        uiState.thumbsUpEnabled = false
        uiState.scrollToEnd = true
        uiState.freeFormTextFeedback = null
        thumbsDownVisible.value = true
        thumbsUpVisible.value = false
        // onReset runs before onStateChanged, so whatever it does happens before the state is
        // published.
        onReset()
        onStateChanged(uiState)
    }
}
