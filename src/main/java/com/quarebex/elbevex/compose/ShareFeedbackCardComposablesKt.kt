/*
 * Builds a Compose feedback card that asks whether content helped and collects the answer.
 * ShareFeedbackCard holds one UI state object, read once from the caller's getter or built from
 * the chip list, plus three Compose flags copied from it. It passes that object, the flags and the
 * caller's setter to click handler objects. A Crossfade on the submitted flag switches between the
 * question row, with its thumbs buttons and expanding chip area, and a thank-you view.
 * FeedbackCardOpenEndedFeedback is a free-text field whose send button can insist on text that is
 * not blank, updateSelection toggles one chip in the shared list, and ChipText draws a chip label.
 */
package com.quarebex.elbevex.compose

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.theme.ElbeVexTheme
import theme.ErrorTextColor
import theme.ErrorTextStyle
import theme.borderColor
import theme.cardBackgroundColor
import theme.unfocusedLabelColor

/**
 * Draws a small chip label; when disabled, the same colour is drawn at 38% alpha, so the hue stays
 * but reads as dimmed.
 */
@Composable
fun ChipText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    enabled: Boolean = true,
) {
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = if (enabled) color else color.copy(alpha = 0.38f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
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
        // The typed text is held with plain remember, starting from initialFeedback or an empty
        // string when that is null, while showError below uses rememberSaveable.
        var feedback by remember { mutableStateOf(initialFeedback ?: "") }
        var showError by rememberSaveable { mutableStateOf(false) }
        // One container colour is reused for the focused, unfocused and error states, so the field
        // background does not change when the error appears.
        val backgroundColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
        val textFieldColors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = colorResource(R.color.text),
            unfocusedTextColor = colorResource(R.color.text),
            focusedTrailingIconColor = Color.Gray,
            unfocusedTrailingIconColor = Color.Gray,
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
        // The error is worked out again on every recomposition from showError and the current
        // text. Once text that is not blank is typed, the red border and message go away without
        // resetting showError, and clearing the text brings them back.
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
            AppComponents.StandardButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.share_feedback_send_feedback),
                onClick = {
                    // Required feedback that is still blank shows the error instead of submitting
                    if (feedbackRequired && feedback.isBlank()) {
                        // Only ever set to true here, so after the first refused send any later
                        // blank text shows the error again.
                        showError = true
                    } else {
                        // Reached when feedback is optional or the text is not blank, so an
                        // optional send may pass an empty or whitespace-only string unchanged.
                        submitFeedback(feedback)
                    }
                },
            )
        }
    }
}

/**
 * Wires the card to its caller. The getter supplies stored state once, the setter receives the
 * state object from the handlers, onSubmitFeedback is called with the fixed thumbs-up text and is
 * passed on to the chip content, and scrollToEnd goes to the thumbs-down handler. sourceIndex is
 * passed on as the interaction id or position.
 */
@Composable
fun ShareFeedbackCard(
    paddingHorizontal: Dp = 16.dp,
    paddingVertical: Dp = 16.dp,
    feedbackTracker: ScreenViewTracker? = null,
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
        // the getter is not called again.
        getShareFeedbackCardUiStateTO() ?: ShareFeedbackCardUiStateTO(feedbackChipTOs = feedbackChipTOs)
    }
    // Resolved here in composable scope because the thumbs-up lambda below runs from a click,
    // outside composition, where stringResource cannot be called.
    val thumbsUpFeedback = stringResource(R.string.experiences_thumbs_up_feedback)
    // The click handlers change the state object in place and set these to redraw the card.
    val thumbsUpEnabled = remember { mutableStateOf(state.thumbsUpEnabled) }
    val thumbsDownEnabled = remember { mutableStateOf(state.thumbsDownEnabled) }
    // Like the two flags above, this is read from the state object only on first composition, and
    // later changes to that object reach the UI only when a handler also sets the flag.
    val submitted = remember { mutableStateOf(state.submitted) }

    OutlinedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.outlinedCardColors(containerColor = MaterialTheme.colorScheme.cardBackgroundColor()),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.borderColor()),
    ) {
        // The fade length is taken from the state object. The content lambda reads isSubmitted
        // rather than submitted.value, so each of the two layers that fade against each other
        // draws its own branch.
        Crossfade(
            targetState = submitted.value,
            animationSpec = tween(durationMillis = state.crossFadeDuration),
            label = stringResource(R.string.feedback_card_submitted_animation_label),
        ) { isSubmitted ->
            if (isSubmitted) {
                // Done starts the card over: it is stored unsubmitted, with no thumb chosen.
                Column(
                    modifier = Modifier.padding(horizontal = paddingHorizontal, vertical = paddingVertical),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Text(text = stringResource(R.string.thank_you_for_your_feedback), color = colorResource(R.color.text))
                    // This lambda leaves the submitted Compose flag alone, since that flag is
                    // passed separately as submitting. It clears the stored thumb fields and both
                    // local thumb flags, then hands the object to the setter.
                    AppComponents.StandardButton(
                        text = stringResource(R.string.share_feedback_thanks_state_button_text),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = SubmitFeedbackClick(
                            onSubmit = {
                                it.submitted = false
                                it.thumbsUpEnabled = false
                                it.thumbsDownEnabled = false
                                thumbsUpEnabled.value = false
                                thumbsDownEnabled.value = false
                                setShareFeedbackCardUiStateTO(it)
                            },
                            uiState = state,
                            analytics = feedbackTracker,
                            interactionId = sourceIndex,
                            submitting = submitted,
                        ),
                    )
                }
            } else {
                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = paddingHorizontal, vertical = paddingVertical),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the body text all the width left after the two icon
                        // buttons, so long text wraps instead of pushing the buttons off the row.
                        Text(text = bodyText, color = colorResource(R.color.text), modifier = Modifier.weight(1f))
                        // Thumbs up is a submission of its own; thumbs down opens the chips.
                        IconButton(
                            onClick = ThumbsUpSubmitClick(
                                uiState = state,
                                onReset = {
                                    submitted.value = true
                                    onSubmitFeedback(thumbsUpFeedback)
                                },
                                onStateChanged = setShareFeedbackCardUiStateTO,
                                analytics = feedbackTracker,
                                interactionId = sourceIndex,
                                thumbsDownVisible = thumbsDownEnabled,
                                thumbsUpVisible = thumbsUpEnabled,
                            ),
                        ) { Icon(painterResource(R.drawable.thumbs_up), contentDescription = "Thumbs up") }
                        // Unlike thumbs up, this handler gets no tracker or interaction id;
                        // scrollToEnd is passed in as its onReset.
                        IconButton(
                            onClick = ThumbsDownClick(
                                uiState = state,
                                onReset = scrollToEnd,
                                onStateChanged = setShareFeedbackCardUiStateTO,
                                thumbsDownVisible = thumbsDownEnabled,
                                thumbsUpVisible = thumbsUpEnabled,
                            ),
                        ) { Icon(painterResource(R.drawable.thumbs_down), contentDescription = "Thumbs down") }
                    }
                    // The chip area shows only while thumbsDownEnabled is true and animates in or
                    // out when that flag changes. The same flag is also passed to the content as
                    // visibleState.
                    AnimatedVisibility(visible = thumbsDownEnabled.value) {
                        // with(...) { invoke() } calls the content object's invoke inside the
                        // AnimatedVisibility content, so it is composed as part of this card.
                        with(
                            ShareFeedbackAnimatedContent(
                                uiState = state,
                                visibleState = thumbsDownEnabled,
                                onStateUpdated = setShareFeedbackCardUiStateTO,
                                onFeedbackText = onSubmitFeedback,
                                feedbackListener = feedbackTracker,
                                position = sourceIndex,
                                submittedState = submitted,
                            ),
                        ) { invoke() }
                    }
                }
            }
        }
    }
}

/**
 * Toggles the selected flag of one chip in the shared list that the card state is built from.
 */
internal fun updateSelection(
    feedbackChipTOs: SnapshotStateList<FeedbackChipTO>,
    selectedSuggestion: FeedbackChipTO,
) {
    val index = feedbackChipTOs.indexOf(selectedSuggestion)
    // indexOf compares with equals, so a chip that matches no entry is ignored, and when entries
    // are equal only the first is toggled.
    if (index == -1) return

    // The entry is replaced with a copy instead of being changed in place, and readers of the
    // SnapshotStateList observe this set. For example, with [A(selected=false),
    // B(selected=false)], passing B finds index 1 and stores B(selected=true); passing that new B
    // again stores it back as false.
    feedbackChipTOs[index] =
        feedbackChipTOs[index].copy(selected = !selectedSuggestion.selected)
}

/** A preview of the card (ui-tooling's @Preview is not on the class path here). */
@Composable
private fun ShareFeedbackCardPreview() {
    // Three sample chips built from string resources; toMutableStateList below turns them into the
    // snapshot list the card expects.
    val feedbackChipTOs = listOf(
        FeedbackChipTO(chipText = stringResource(R.string.share_feedback_chip_too_much_info)),
        FeedbackChipTO(chipText = stringResource(R.string.share_feedback_chip_unsure_of_my_next_steps)),
        FeedbackChipTO(chipText = stringResource(R.string.share_feedback_chip_other)),
    )
    ElbeVexTheme {
        // The getter returns null, so the card builds its fresh state from these chips, and the
        // empty setter and callbacks keep every click inside the card.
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
