package com.quarebex.elbevex.compose

import app.analytics.ScreenViewTracker
import androidx.compose.runtime.MutableState

/**
 * Enables thumbs up, clears all chip selections, marks the feedback as
 * submitted and, when analytics is available, reports it.
 */
class ThumbsUpSubmitClick(
    private val uiState: ShareFeedbackCardUiStateTO,
    private val onReset: () -> Unit,
    private val onStateChanged: (state: ShareFeedbackCardUiStateTO) -> Unit,
    private val analytics: ScreenViewTracker?,
    private val interactionId: Int,
    private val thumbsDownVisible: MutableState<Boolean>,
    private val thumbsUpVisible: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Thumbs up counts as a submission on its own; no chip or free form text is needed.
     */
    override fun invoke() {

        // No cross fade if thumbs down was enabled
        uiState.crossFadeDuration = if (uiState.thumbsDownEnabled) 0 else 500

        uiState.thumbsDownEnabled = false
        uiState.thumbsUpEnabled = true

        // Iterates a snapshot copy of the list; the chip objects themselves are still cleared in
        // place.
        uiState.feedbackChipTOs.toList()
            .forEach { chipTO ->
                chipTO.selected = false
            }
        thumbsDownVisible.value = false
        thumbsUpVisible.value = true
        uiState.submitted = true
        uiState.scrollToEnd = true
        uiState.freeFormTextFeedback = null
        onReset()
        onStateChanged(uiState)
        // Reported only after the state has been published.
        analytics?.trackAction(
            interactionId,
            9110,
            null,
        )
    }
}
