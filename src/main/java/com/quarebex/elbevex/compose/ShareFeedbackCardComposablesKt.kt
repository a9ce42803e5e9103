package com.quarebex.elbevex.compose

import analytics.FeedbackTracker
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import components.AppButton
import components.StyledText
import g3.w_2
import k4.e_2
import k4.o_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.AppTheme
import theme.ErrorTextColor
import theme.ErrorTextStyle
import theme.borderColor
import theme.cardBackgroundColor
import theme.unfocusedLabelColor

@Composable
fun ChipText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    enabled: Boolean = true,
) {
    StyledText(
        modifier,
        text,
        enabled,
        TextStyle(
            color = color,
            fontSize = 12.sp,
            fontWeight = o_2.r,
            fontFamily = e_2.e,
            lineHeight = 16.sp,
        ),
    )
}

@Composable
fun FeedbackCardOpenEndedFeedback(
    feedbackRequired: Boolean,
    initialFeedback: String? = null,
    submitFeedback: (String) -> Unit,
) {
    Column {
        // This uses plain remember, so typed text is lost on configuration change, while showError
        // below survives it.
        var feedback by remember { mutableStateOf(initialFeedback ?: "") }
        var showError by rememberSaveable { mutableStateOf(false) }
        val backgroundColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
        val textFieldColors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = colorResource(R.color.text),
            unfocusedTextColor = colorResource(R.color.text),
            focusedTrailingIconColor = w_2.c,
            unfocusedTrailingIconColor = w_2.c,
            focusedLabelColor = colorResource(R.color.text),
            unfocusedLabelColor = MaterialTheme.colorScheme.unfocusedLabelColor(),
            focusedPlaceholderColor = colorResource(R.color.text),
            unfocusedPlaceholderColor = colorResource(R.color.text),
            focusedBorderColor = MaterialTheme.colorScheme.borderColor(),
            unfocusedBorderColor = MaterialTheme.colorScheme.borderColor(),
            errorBorderColor = colorResource(R.color.mmo_red),
            errorTextColor = colorResource(R.color.text),
            errorSupportingTextColor = colorResource(R.color.mmo_red),
            errorLabelColor = colorResource(R.color.mmo_red),
            focusedContainerColor = backgroundColor,
            unfocusedContainerColor = backgroundColor,
            errorContainerColor = backgroundColor,
        )
        OutlinedTextField(
            value = feedback,
            onValueChange = { newFeedback -> feedback = newFeedback },
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                .fillMaxWidth(),
            label = { Text(text = stringResource(R.string.share_feedback_send_feedback)) },
            supportingText = {
                if (showError && feedback.isBlank()) {
                    Text(
                        text = stringResource(R.string.share_feedback_error_label),
                        color = ErrorTextColor,
                        style = ErrorTextStyle,
                    )
                }
            },
            isError = showError && feedback.isBlank(),
            colors = textFieldColors,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            AppButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.share_feedback_send_feedback),
                onClick = {
                    // Required feedback that is still blank shows the error instead of submitting
                    if (feedbackRequired && feedback.isBlank()) {
                        showError = true
                    } else {
                        // When feedback is not required, blank or whitespace-only text is
                        // submitted as it is.
                        submitFeedback(feedback)
                    }
                },
            )
        }
    }
}

@Composable
fun ShareFeedbackCard(
    paddingHorizontal: Dp = 16.dp,
    paddingVertical: Dp = 16.dp,
    feedbackTracker: FeedbackTracker? = null,
    sourceIndex: Int,
    bodyText: String = stringResource(R.string.share_feedback_initial_state_sub_title),
    feedbackChipTOs: SnapshotStateList<FeedbackChipTO>,
    getShareFeedbackCardUiStateTO: () -> ShareFeedbackCardUiStateTO?,
    setShareFeedbackCardUiStateTO: (ShareFeedbackCardUiStateTO) -> Unit,
    onSubmitFeedback: (String) -> Unit,
    scrollToEnd: () -> Unit,
) {
    // Falls back to a fresh UI state when no stored state is available
    val state = rememberSaveable {
        // This runs only when nothing is saved yet; after a restore the saved value is used and
        // the getter is not called again. With no saver given, the value must be storable in a
        // Bundle.
        getShareFeedbackCardUiStateTO() ?: ShareFeedbackCardUiStateTO(feedbackChipTOs = feedbackChipTOs)
    }
    // These copies are read from the state only on first composition, and calls to
    // setShareFeedbackCardUiStateTO do not update them. That is why the click handlers also set
    // them directly.
    val thumbsUpEnabled = remember { mutableStateOf(state.thumbsUpEnabled) }
    val thumbsDownEnabled = remember { mutableStateOf(state.thumbsDownEnabled) }
    val submitted = remember { mutableStateOf(state.submitted) }

    OutlinedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.outlinedCardColors(containerColor = MaterialTheme.colorScheme.cardBackgroundColor()),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.borderColor()),
    ) {
        // This switches on the local submitted flag, which nothing in this function sets to true.
        Crossfade(
            targetState = submitted.value,
            animationSpec = tween(durationMillis = state.crossFadeDuration),
            label = stringResource(R.string.feedback_card_submitted_animation_label),
        ) { isSubmitted ->
            val thumbsUpFeedback = stringResource(R.string.experiences_thumbs_up_feedback)
            if (isSubmitted) {
                ShareFeedbackCardSubmittedState(
                    sourceIndex = sourceIndex,
                    state = state,
                    feedbackTracker = feedbackTracker,
                    onStateChange = setShareFeedbackCardUiStateTO,
                    onHideComplete = { setShareFeedbackCardUiStateTO(state.copy(submitted = false)) },
                )
            } else {
                // Thumbs up records both flags and submitted, and sends the thumbs-up text. Thumbs
                // down records only thumbsDownEnabled and sends no feedback text.
                ShareFeedbackCardInitialState(
                    sourceIndex = sourceIndex,
                    feedbackTracker = feedbackTracker,
                    bodyText = bodyText,
                    feedbackChipTOs = state.feedbackChipTOs,
                    thumbsUpEnabled = thumbsUpEnabled.value,
                    thumbsDownEnabled = thumbsDownEnabled.value,
                    thumbsUpClicked = {
                        if (feedbackTracker != null) {
                            feedbackTracker.trackUnsolicitedThumbsUp(sourceIndex)
                        }
                        thumbsUpEnabled.value = true
                        onSubmitFeedback(thumbsUpFeedback)
                        setShareFeedbackCardUiStateTO(
                            state.copy(
                                submitted = true,
                                thumbsDownEnabled = true,
                                thumbsUpEnabled = true,
                            ),
                        )
                    },
                    thumbsDownClicked = {
                        if (feedbackTracker != null) {
                            feedbackTracker.trackUnsolicitedThumbsDown(sourceIndex)
                        }
                        thumbsDownEnabled.value = true
                        setShareFeedbackCardUiStateTO(state.copy(thumbsDownEnabled = true))
                    },
                    onFeedbackChipClick = {
                        updateSelection(
                            state.feedbackChipTOs,
                            it,
                        )
                        onSubmitFeedback(it.feedback)
                        val scope =
                            CoroutineScope(Dispatchers.Main)
                        scope.launch {
                            // The 600 ms pause comes before tracking and before the stored state
                            // is marked submitted, so the toggled chip stays on screen for that
                            // time first.
                            delay(600L)
                            if (feedbackTracker != null) {
                                feedbackTracker.trackFeedbackChipClick(
                                    feedbackChipText = it.feedback,
                                    sourceIndex = sourceIndex,
                                )
                            }
                            setShareFeedbackCardUiStateTO(state.copy(submitted = true))
                        }
                    },
                    scrollToEnd = scrollToEnd,
                )
            }
        }
    }
}

/**
 * This replaces the element instead of changing it in place, so the SnapshotStateList notifies its
 * readers. The lookup uses equals, so when two chips are equal the first one is toggled. A chip
 * not in the list leaves the list unchanged.
 */
private fun updateSelection(
    feedbackChipTOs: SnapshotStateList<FeedbackChipTO>,
    selectedSuggestion: FeedbackChipTO,
) {
    val index = feedbackChipTOs.indexOf(selectedSuggestion)
    if (index == -1) return

    feedbackChipTOs[index] =
        feedbackChipTOs[index].copy(selected = !selectedSuggestion.selected)
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
)
@Composable
private fun ShareFeedbackCardPreview() {
    // The getter below returns null, so the preview builds a fresh state from these chips.
    val feedbackChipTOs = listOf(
        FeedbackChipTO(feedback = stringResource(R.string.share_feedback_chip_too_much_info)),
        FeedbackChipTO(feedback = stringResource(R.string.share_feedback_chip_unsure_of_my_next_steps)),
        FeedbackChipTO(feedback = stringResource(R.string.share_feedback_chip_other)),
    )
    AppTheme {
        ShareFeedbackCard(
            sourceIndex = 0,
            feedbackChipTOs = feedbackChipTOs.toMutableStateList(),
            getShareFeedbackCardUiStateTO = { null },
            setShareFeedbackCardUiStateTO = {},
            onSubmitFeedback = {},
            scrollToEnd = {},
        )
    }
}
