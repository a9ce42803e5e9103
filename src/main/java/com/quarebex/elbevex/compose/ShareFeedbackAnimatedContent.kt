/*
 * Builds the body of the feedback card inside an animated-visibility scope. When visibleState is
 * true it lays out selectable chips, then a free-text field whose submission goes to
 * FreeFormFeedbackSubmit. Otherwise it shows only the free-text field, wired to
 * ShareFeedbackSubmitAction. Both handlers get the same state, callbacks, listener, position and
 * submittedState.
 */
package com.quarebex.elbevex.compose

import app.analytics.ScreenViewTracker
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Holds no state of its own; visibleState is read on each recomposition, so flipping it swaps both
 * the branch and the submit handler that gets built.
 */
class ShareFeedbackAnimatedContent(
    private val uiState: ShareFeedbackCardUiStateTO,
    private val visibleState: MutableState<Boolean>,
    private val onStateUpdated: (ShareFeedbackCardUiStateTO) -> Unit,
    private val onFeedbackText: (String) -> Unit,
    private val feedbackListener: ScreenViewTracker?,
    private val position: Int,
    private val submittedState: MutableState<Boolean>
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            // While the chips are shown, the open-ended field only expands once "Other" is selected
            if (visibleState.value) {
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                    verticalArrangement = Arrangement.Center
                ) {
                    // FeedbackChipRow is built with the shared state and callback, then invoked
                    // with the FlowRow scope so its chips wrap across lines.
                    FeedbackChipRow(uiState, onStateUpdated)(this)
                }
                FeedbackCardOpenEndedFeedback(
                    feedbackRequired = uiState.feedbackChipTOs.any {
                        it.chipText == "Other" && it.selected
                    },
                    submitFeedback = FreeFormFeedbackSubmit(
                        uiState = uiState,
                        onStateChanged = onStateUpdated,
                        onFeedbackSubmitted = onFeedbackText,
                        analytics = feedbackListener,
                        interactionId = position,
                        submitting = submittedState
                    )
                )
            } else {
                // Without chips the field is never required, and submission goes through
                // ShareFeedbackSubmitAction instead of FreeFormFeedbackSubmit.
                FeedbackCardOpenEndedFeedback(
                    feedbackRequired = false,
                    submitFeedback = ShareFeedbackSubmitAction(
                        uiState = uiState,
                        onStateChanged = onStateUpdated,
                        onFeedbackText = onFeedbackText,
                        feedbackListener = feedbackListener,
                        position = position,
                        submittedState = submittedState
                    )
                )
            }
        }
    }
}
