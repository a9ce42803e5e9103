package com.quarebex.elbevex.compose

import app.analytics.ScreenViewTracker
import androidx.compose.runtime.MutableState

/**
 * Passes the current state to [onSubmit], resets [submitting] and,
 * when analytics is available, reports the submission.
 */
class SubmitFeedbackClick(
    private val onSubmit: (state: ShareFeedbackCardUiStateTO) -> Unit,
    private val uiState: ShareFeedbackCardUiStateTO,
    private val analytics: ScreenViewTracker?,
    private val interactionId: Int,
    private val submitting: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // onSubmit runs first, so if it throws, submitting stays true and nothing is reported.
        onSubmit(uiState)
        submitting.value = false
        // With no analytics the submission is still passed on; only the report is skipped.
        analytics?.trackAction(
            interactionId,
            9112,
            null,
        )
    }
}
