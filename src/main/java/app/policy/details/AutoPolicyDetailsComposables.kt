/*
 * Builds the policy-details screen for an auto policy from one AutoPolicyUIState and a set of
 * callbacks. AutoPolicyScreen shows a header card with the vehicle and four action buttons, then
 * six collapsible sections, and swaps all of it for a loading indicator while the state is
 * loading. One saveable flag is shared between the "Send ID Card" button and EmailEntryDialog: the
 * button sets it, and the dialog's dismiss callback clears it. CoverageSection renders a single
 * CoverageItem, and EmailEntryDialog collects and checks an address before passing it to
 * sendAutoIdCard.
 */
package app.policy.details

import app.analytics.ScreenViewTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.policy.AutoPolicyViewModel.CoverageItem
import app.policy.AutoPolicyViewModel.AutoPolicyUIState
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.Utils
import app.barchart.ui.AppComponents
import app.barchart.ui.PolicyVisibility
import app.barchart.ui.AppComponents.TopBar
import app.barchart.ui.textFieldColors

@Composable
fun AutoPolicyScreen(
    uiState: AutoPolicyUIState,
    sendAutoIdCard: (String) -> Unit,
    onClaimClicked: () -> Unit,
    analyticsHelper: ScreenViewTracker,
    onBackPressed: () -> Unit,
) {
    // The flag is saveable, so an open dialog stays open after a configuration change. It becomes
    // true only through the first button's onClick and false only through the dialog's
    // onDismissRequest.
    var showEmailDialog by rememberSaveable { mutableStateOf(false) }
    // Leave the screen as soon as the state asks for it
    LaunchedEffect(uiState) { if (uiState.goBack) onBackPressed() }

    // The dialog is emitted ahead of the Scaffold but shows in its own window, so it sits above
    // the screen whatever the composition order. Submitting does not clear the flag here; the
    // dialog stays up until its dismiss path runs.
    if (showEmailDialog) {
        EmailEntryDialog(
            initialEmail = uiState.email,
            onEmailSubmit = { sendAutoIdCard(it) },
            onDismissRequest = { showEmailDialog = false },
            analyticsHelper = analyticsHelper
        )
    }

    Scaffold(
        topBar = { TopBar(uiState.toolbarTitle, onBackPressed) },
        containerColor = colorResource(id = R.color.elbeVexBackgroundKhaki)
    ) { paddingValues ->
        if (uiState.isLoading) {
            // While isLoading is true, only this indicator is composed, and none of the policy
            // fields are read.
            AppComponents.LoadingIndicator("Loading Policy", Modifier.fillMaxSize())
        } else {
            // verticalScroll comes before padding in the chain, so the Scaffold insets are applied
            // inside the scrolled content and scroll away with it.
            Column(modifier = Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(paddingValues),
                horizontalAlignment = Alignment.Start) {
                Column(modifier = Modifier
                    .background(colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack))
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)) {
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = uiState.carMake,
                        color = colorResource(id = R.color.text),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = uiState.carModel,
                        color = colorResource(id = R.color.text),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = uiState.vin,
                        color = colorResource(id = R.color.text),
                    )
                    // The value line is left out entirely when the state's value is null, so
                    // nothing blank is drawn.
                    uiState.value?.let {
                        Text(
                            text = it,
                            color = colorResource(id = R.color.text),
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = "Effective Date: ${uiState.effectiveDate}",
                        color = colorResource(R.color.text_light_grey_1),
                        fontSize = 14.sp
                    )
                    Text(
                        text = "Status: ${uiState.status}",
                        color = colorResource(R.color.text_light_grey_1),
                        fontSize = 14.sp
                    )

                    Spacer(modifier = Modifier.height(32.dp))
                    // Each of the four buttons has weight 1f, so they split the width left after
                    // three 16dp gaps (48dp) equally.
                    Row(modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        // This is the only button that opens the email dialog. It flips the shared
                        // flag, and the dialog appears on the next recomposition.
                        AppComponents.OutlinedIconButton2(modifier = Modifier.weight(1f),
                            text = "Send\nID Card",
                            iconRes = R.drawable.id_card,
                            enabled = true,
                            onClick = { showEmailDialog = true })

                        // This button and Replace Vehicle are built disabled with no-op handlers,
                        // so they are shown but do nothing.
                        AppComponents.OutlinedIconButton2(modifier = Modifier.weight(1f),
                            text = "Edit\nCoverage",
                            iconRes = R.drawable.red_pencil,
                            enabled = false,
                            onClick = {})

                        AppComponents.OutlinedIconButton2(
                            modifier = Modifier.weight(1f),
                            text = "Replace\nVehicle",
                            iconRes = R.drawable.replace_vehicle,
                            enabled = false,
                            onClick = { }
                        )

                        // The claims button calls straight out through onClaimClicked; this screen
                        // does not change its own state for it.
                        AppComponents.OutlinedIconButton2(
                            modifier = Modifier.weight(1f),
                            text = "View\nClaims",
                            iconRes = R.drawable.red_claims,
                            enabled = true,
                            onClick = {
                                onClaimClicked()
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }

                Spacer(modifier = Modifier.height(8.dp))
                // Only this section passes a visibility; the others use Section's
                // default.
                AppComponents.Section(
                    title = "General Policy Information",
                    visibility = PolicyVisibility.VISIBLE,
                    action = ReportCode1014Action(analyticsHelper),
                ) {
                    // The whole UI state is handed to each section's content, and each content
                    // picks its own fields.
                    PolicyDetailsContent(state = uiState)
                }

                Spacer(modifier = Modifier.height(8.dp))
                // Each section reports its expansion through its own action. The content lambda is
                // separate and only renders the section.
                AppComponents.Section(
                    title = "Rating",
                    action = DispatchPolicyEvent1014(analyticsHelper)
                ) {
                    DriverDetailsContent(state = uiState)
                }

                Spacer(modifier = Modifier.height(8.dp))
                AppComponents.Section(
                    title = "Coverages",
                    action = DispatchPolicyEvent1015(analyticsHelper)
                ) {
                    DiscountsContent(state = uiState)
                }

                Spacer(modifier = Modifier.height(8.dp))
                AppComponents.Section(
                    title = "Discount & Surcharges",
                    action = DispatchPolicyEvent1016(analyticsHelper)) {
                    CoverageRowsContent(state = uiState)
                }

                Spacer(modifier = Modifier.height(8.dp))
                AppComponents.Section(
                    title = "Forms & Endorsements",
                    action = ReportCode1017Action(analyticsHelper)) {
                    // ItemListContentC(uiState) yields a value that is invoked at once inside the
                    // section's content lambda. The Additional Interests section below follows the
                    // same pattern.
                    ItemListContentC(uiState)()
                }

                Spacer(modifier = Modifier.height(8.dp))
                AppComponents.Section(
                    title = "Additional Interests",
                    action = ReportCode1017RetryAction(analyticsHelper)) {
                    ItemListContentE(uiState)()
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Draws a CoverageItem as a header row with its name and optional detail, followed by one row for
 * each entry in items. Any null name, description or code is shown as the text "Not applicable".
 * With an empty items list, only the header and its 4dp spacer remain.
 */
@Composable
fun CoverageSection(
    coverage: CoverageItem
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween) {
            // The name has weight 1f, so it takes the space the detail does not need. The detail
            // keeps its natural width at the right end.
            Text(
                text = coverage.name ?: "Not applicable",
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.text),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis
            )
            coverage.detail?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 4.dp),
                    color = colorResource(R.color.text),
                    fontSize = 16.sp
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))

        // Each item adds its own 8dp spacer after its row, so the last item is also followed by
        // one.
        coverage.items.forEach { item ->
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = item.description ?: "Not applicable",
                    color = colorResource(R.color.text_light_grey_1),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = item.code ?: "Not applicable",
                    color = colorResource(R.color.text_light_grey_1),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Shows a dialog with a single email field. Send is enabled only while Utils.isValidEmail accepts
 * the current text. Both Send and the keyboard's Done action are built from the same state,
 * tracker and two callbacks, and Cancel is built from the tracker and the dismiss callback.
 */
@Composable
fun EmailEntryDialog(
    onEmailSubmit: (String) -> Unit,
    initialEmail: String? = null,
    onDismissRequest: () -> Unit,
    analyticsHelper: ScreenViewTracker
) {
    // Seeded from initialEmail only the first time the dialog is composed, with null becoming an
    // empty field. Later changes to initialEmail do not reset what the user has typed, and the
    // text survives configuration changes.
    val email = rememberSaveable { mutableStateOf(initialEmail ?: "") }

    // The dialog's own dismiss, from a tap outside or back, calls onDismissRequest directly,
    // without the analytics-carrying handler that Cancel uses.
    AlertDialog(
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
        textContentColor = colorResource(R.color.text),
        titleContentColor = colorResource(R.color.text),
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(
                onClick = SendEmailAction(email, analyticsHelper, onDismissRequest, onEmailSubmit),
                enabled = Utils.isValidEmail(email.value)
            ) {
                Text(text = "Send")
            }
        },
        dismissButton = {
            TextButton(onClick = ConfirmEmailAction(analyticsHelper, onDismissRequest)) {
                Text(text = "Cancel")
            }
        },
        title = { Text(text = "Send ID Card") },
        text = {
            Column {
                Text(
                    text = stringResource(R.string.entering_an_email_address_here_will_n_not_update_the_customer_s_account),
                    color = colorResource(id = R.color.text),
                )

                Spacer(modifier = Modifier.height(6.dp))

                // The field reads email.value, and its change handler is built on the same state
                // holder, so the text shown always comes from that state.
                OutlinedTextField(
                    value = email.value,
                    onValueChange = EmailTextUpdater(email),
                    label = { Text(text = "Email") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = SendEmailClickHandler(email, analyticsHelper, onDismissRequest, onEmailSubmit)),
                    singleLine = true,
                    colors = textFieldColors()
                )
            }
        }
    )
}
