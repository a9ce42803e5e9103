/*
 * Handles a free-text submission: mutates the shared card state, publishes it, flags the
 * submission and reports the text and the selected chips.
 */
package com.quarebex.elbevex.compose

import app.analytics.ScreenViewTracker
import androidx.compose.runtime.MutableState

class ShareFeedbackSubmitAction(
    private val uiState: ShareFeedbackCardUiStateTO,
    private val onStateChanged: (ShareFeedbackCardUiStateTO) -> Unit,
    private val onFeedbackText: (String) -> Unit,
    private val feedbackListener: ScreenViewTracker?,
    private val position: Int,
    private val submittedState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(feedback: String) {
        uiState.crossFadeDuration = 0
        uiState.submitted = true
        uiState.scrollToEnd = true
        uiState.freeFormTextFeedback = feedback
        // Fields are set first so the callback sees the submitted text and a zero crossfade.
        onStateChanged(uiState)
        submittedState.value = true
        onFeedbackText(feedback)
        // Copies only the selected chips into a new ArrayList; skipped when there is no listener.
        feedbackListener?.trackFeedbackChips(position, ArrayList(uiState.feedbackChipTOs.filter { it.selected }))
    }
}
