/*
 * Handles a free form submission: it writes the text and the submitted, scroll and zero-fade
 * values into the shared state, publishes it, raises submitting, forwards the text, and then
 * reports the selected chips if a tracker was given.
 */
package com.quarebex.elbevex.compose

import app.analytics.ScreenViewTracker
import androidx.compose.runtime.MutableState

/**
 * Stores the submitted free form feedback, marks the feedback as submitted
 * and, when analytics is available, reports the selected chips.
 */
class FreeFormFeedbackSubmit(
    private val uiState: ShareFeedbackCardUiStateTO,
    private val onStateChanged: (state: ShareFeedbackCardUiStateTO) -> Unit,
    private val onFeedbackSubmitted: (String) -> Unit,
    private val analytics: ScreenViewTracker?,
    private val interactionId: Int,
    private val submitting: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(feedback: String) {
        // Zero matches the no-cross-fade value that ThumbsUpSubmitClick uses, while
        // ThumbsDownClick sets it back to 500.
        uiState.crossFadeDuration = 0
        uiState.submitted = true
        uiState.scrollToEnd = true
        uiState.freeFormTextFeedback = feedback
        onStateChanged(uiState)
        submitting.value = true
        onFeedbackSubmitted(feedback)

        analytics?.let {
            val feedbackChipTOs = uiState.feedbackChipTOs
            // Keeps the chips in list order, so chips A (selected), B and C (selected) give [A,
            // C]. If no chip is selected, an empty ArrayList is reported.
            val selectedChips = buildList {
                feedbackChipTOs.forEach { chip ->
                    if (chip.selected) {
                        add(chip)
                    }
                }
            }

            it.trackFeedbackChips(
                interactionId,
                ArrayList(selectedChips),
            )
        }
    }
}
