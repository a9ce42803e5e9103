/*
 * Builds the feedback screen: a top bar with a back action, a paragraph with clickable email and
 * call links, a five-star rating row, a comment field and a submit button. The star choice and
 * comment text live in local Compose state. The handler classes in this package read and write
 * that state and report the final comment and rating through onSubmitClick. A saveable flag drives
 * the demo-mode dialog, and the submit handler sets it when the session is in demo mode.
 * appFeedbackUiState only controls a loading overlay drawn above the content.
 */
package app.claims.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import app.barchart.ui.AppComponents
import app.barchart.ui.DemoDialogs
import links.ClickableLink
import app.viewmodel.AppFeedbackViewModel.AppFeedbackUiState

@Composable
fun FeedbackScreen (appFeedbackUiState: AppFeedbackUiState, onCloseClick: () -> Unit, onSubmitClick: (comment: String, rating: String) -> Unit) {
    // rememberSaveable keeps the demo-dialog flag across configuration changes, and
    // FeedbackDemoStateFactory makes it start false.
    val demoModeState = rememberSaveable(init = FeedbackDemoStateFactory)
    // Selected star count shared by the five StarRating items and the submit logic; 0 means no
    // star has been chosen yet, which keeps the submit button disabled.
    val ratingState = remember { mutableStateOf(0) }

    // The dialog is composed only while the flag is true; SubmitClickHandler sets the flag, and
    // the dialog receives the same state object.
    if (demoModeState.value) {
        DemoDialogs.showDemoModeDialog(state = demoModeState)
    }
    val context = LocalContext.current
    Scaffold(
        topBar = {
            AppComponents.TopBar(
                title = stringResource(R.string.feedback_title),
                onBack = { onCloseClick() },
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
    ) { padding ->
        Box(
            Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.Center,
        ) {
            Column {
                // Each tag must match a when branch below, because the tag picks the prefix
                // sentence and is also the annotation key that LinkClickListener searches for;
                // list order sets the order of the text.
                val links = listOf(
                    ClickableLink(stringResource(R.string.feedback_text_2), "EMAIL", EmailLinkClickHandler(context)),
                    ClickableLink(stringResource(R.string.feedback_text_4), "CALL", SupportCallHandler(context))
                )

                val annotatedString = buildAnnotatedString {
                    for (link in links) {
                        // Each link is preceded by plain text chosen by its tag, and a tag with no
                        // branch gets no prefix. The result reads: feedback_text_1, link
                        // feedback_text_2, feedback_text_3, link feedback_text_4.
                        when (link.tag) {
                            "EMAIL" -> {
                                withStyle(
                                    SpanStyle(
                                        color = colorResource(R.color.text)
                                    )
                                ) {
                                    append(stringResource(R.string.feedback_text_1))
                                }
                            }
                            "CALL" -> {
                                withStyle(
                                    SpanStyle(
                                        color = colorResource(R.color.text)
                                    )
                                ) {
                                    append(stringResource(R.string.feedback_text_3))
                                }
                            }
                        }
                        // The annotation opens just before the link text and is popped right after
                        // it, so only offsets inside the underlined text carry a tag; clicks on
                        // the prefix sentences find none and do nothing.
                        pushStringAnnotation(tag = link.tag, annotation = link.annotation)
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.action_color),
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(link.text)
                        }
                        pop()
                    }
                }

                val textStyle = TextStyle(color = colorResource(R.color.text))
                // Rebuilt on each recomposition from the same links and annotated string, so click
                // offsets are resolved against the exact text being shown.
                val onLinkClick = LinkClickListener(links, annotatedString)

                ClickableText(
                    text = annotatedString,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 12.dp,
                            end = 16.dp
                        ),
                    style = textStyle,
                    onClick = onLinkClick
                )

                Spacer(Modifier.height(24.dp))

                Text(
                    text = stringResource(R.string.rating_text),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = colorResource(R.color.text),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(Modifier.height(24.dp))

                Row (
                    Modifier
                        .fillMaxWidth()
                        .padding(end = 30.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Indices run from 1 to 5; each StarRating gets the shared ratingState and its
                    // own index.
                    for (index in 1..5) {
                        StarRating(ratingState, index)
                    }
                }

                Spacer(Modifier.height(24.dp))

                Text(
                    text = stringResource(R.string.feedback_question),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = colorResource(R.color.text),
                    fontWeight = FontWeight.Bold
                )

                Spacer(Modifier.height(24.dp))

                // Comment text is held as a TextFieldValue, which carries selection along with the
                // text; plain remember keeps it across recompositions only.
                val textState = remember { mutableStateOf(TextFieldValue("")) }

                Column(
                    Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                        .fillMaxWidth()
                ) {
                    // weight(1f) gives this block the height left in the outer column once the
                    // button is measured, and the bottom padding reserves space above the button.
                    Column(
                        Modifier
                            .padding(top = 12.dp, bottom = 50.dp)
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        // TextChangeHandler only stores edits shorter than 500 characters, so the
                        // field rejects input past that length.
                        OutlinedTextField(
                            value = textState.value,
                            onValueChange = TextChangeHandler(textState),
                            modifier = Modifier
                                .height(246.dp)
                                .fillMaxWidth(),
                            placeholder = { Text(stringResource(R.string.feedback_hint)) },
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedBorderColor = colorResource(R.color.div),
                                unfocusedBorderColor = colorResource(R.color.div),
                                focusedTextColor = colorResource(R.color.text),
                                unfocusedTextColor = colorResource(R.color.text)
                            )
                        )
                    }

                    // Resolved here because SubmitClickHandler is a plain class and cannot call
                    // the composable stringResource.
                    val noStarSelected = stringResource(R.string.no_star_selected)
                    // The button is enabled only after a star is picked; SubmitClickHandler
                    // repeats the same rating > 0 check.
                    val isPositive = ratingState.value > 0

                    AppComponents.StandardButton(
                        text = stringResource(R.string.submit_feedback),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(5.dp),
                        enabled = isPositive,
                        onClick = SubmitClickHandler(ratingState, noStarSelected, demoModeState, onSubmitClick, textState)
                    )
                }
            }

            // Composed last in the Box, so the indicator sits centered on top of the form while
            // showLoading is true.
            if (appFeedbackUiState.showLoading) {
                AppComponents.LoadingIndicator()
            }
        }
    }
}
