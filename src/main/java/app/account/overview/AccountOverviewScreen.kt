/*
 * Renders one customer's account hub from a single PolicyOverview.AccountUiState. Every navigation
 * and action comes in from the caller as a callback, so the screen itself only starts the dial and
 * mail intents. showAccountOverview shows one of three bodies: an error panel, a loading spinner
 * or the scrollable hub. The phone bottom sheet sits outside the Scaffold and is driven by a
 * remembered flag that the phone button and the sheet share. showLabeledRow draws each label/value
 * pair of the details block.
 */
package app.account.overview

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight8
import app.viewmodel.PolicyOverview
import com.quarebex.elbevex.R

/**
 * The account hub of one customer: name and contact options, the customer's details, the household,
 * the rows that open each section (policies, tasks, cases, opportunities, quotes, claims, billing)
 * and the account actions.
 */
object AccountOverviewScreen {

    /**
     * Error takes precedence over progress, and progress over content; each return@Scaffold leaves
     * only that panel inside the Scaffold, while the bottom sheet after it is still evaluated.
     * onRetryAction serves both the app bar and the error panel's Retry.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showAccountOverview(
        uiState: PolicyOverview.AccountUiState,
        controller: ScreenViewTracker,
        navigateToAccountSummary: () -> Unit,
        navigateToAccountsTasks: () -> Unit,
        navigateToCydeTro: () -> Unit,
        navigateToAccountOpportunities: () -> Unit,
        navigateToAccountQuotes: () -> Unit,
        navigateToClaimHistory: () -> Unit,
        navigateToBillsAndPayments: () -> Unit,
        navigateToEditMyDetails: () -> Unit,
        sendIdCardAction: () -> Unit,
        createTaskAction: () -> Unit,
        createOpportunityAction: () -> Unit,
        onRetryAction: () -> Unit,
        handleErrorAction: () -> Unit,
        onAccountSummarySearchResultClick: () -> Unit,
        navigateToCustomerDetails: (String) -> Unit,
    ) {
        // Read during composition so that the dial and mail lambdas can start activities later
        // from click handlers.
        val context = LocalContext.current
        // Remembered so the sheet stays open across recompositions; it is handed to
        // SingleItemClickAction and cleared by dismissing the sheet or by the sheet's own
        // callback.
        val showPhoneSheet = remember { mutableStateOf(false) }
        // A null number does nothing; otherwise the dialer opens with the number filled in (for
        // example 5550100 becomes tel:5550100), and the user still has to place the call.
        val dial: (String?) -> Unit = { number ->
            number?.let { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) }
        }

        Scaffold(topBar = { AppComponents.AppBar(uiState.fullName.orEmpty(), onRetryAction) }) { padding ->
            if (uiState.showError) {
                Column(Modifier.padding(padding).padding(16.dp)) {
                    Text(stringResource(R.string.error_dialog_title), color = colorResource(R.color.text))
                    AppComponents.TextButton(stringResource(R.string.retry), onClick = onRetryAction)
                    AppComponents.TextButton("Home", onClick = handleErrorAction)
                }
                return@Scaffold
            }
            if (uiState.showProgress) {
                AppComponents.LoadingIndicator("Loading Account", Modifier.padding(padding).fillMaxSize())
                return@Scaffold
            }
            Column(
                Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                Row(Modifier.padding(horizontal = 16.dp)) {
                    // Each contact icon appears only when its opt-in holds; phone also needs at
                    // least one number, and e-mail needs a non-empty address.
                    if (uiState.protectedPerson) ContactOptionsSheetLambdas.protectedPersonOption()
                    if (uiState.isPhoneOptIn && uiState.customerTelephone.isNotEmpty()) {
                        // The click handler is built from the state, the dial lambda and the sheet
                        // flag, so it holds references to both the dialer and the sheet.
                        IconButton(onClick = SingleItemClickAction(uiState, dial, showPhoneSheet)) {
                            ContactOptionsSheetLambdas.phoneOption()
                        }
                    }
                    if (uiState.isTextOptIn) {
                        // Texting starts no intent here; the tap goes to the caller's
                        // onAccountSummarySearchResultClick.
                        IconButton(onClick = onAccountSummarySearchResultClick) { ContactOptionsSheetLambdas.textOption() }
                    }
                    if (uiState.isEmailOptIn && !uiState.email.isNullOrEmpty()) {
                        // ACTION_SENDTO with a mailto: URI opens e-mail apps, addressed to the
                        // customer.
                        IconButton(onClick = {
                            context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${uiState.email}")))
                        }) { ContactOptionsSheetLambdas.emailOption() }
                    }
                }
                // Both CCPA notices show only while isCaResident holds.
                if (uiState.isCaResident.value) {
                    Column(Modifier.padding(16.dp)) {
                        ContactOptionsSheetLambdas.ccpaNotification()
                        ContactOptionsSheetLambdas.ccpaWarning()
                    }
                }
                Column(Modifier.padding(horizontal = 16.dp)) {
                    // Email always shows, with the not-applicable text when it is null; the
                    // optional fields below are skipped entirely when null.
                    showLabeledRow("Email", uiState.email ?: stringResource(R.string.not_applicable), false, null)
                    // Each phone label is its key's name in title case, e.g. MOBILE becomes
                    // Mobile, while HOME_PHONE would become Home_phone.
                    uiState.customerTelephone.forEach { (item, number) ->
                        showLabeledRow(item.name.lowercase().replaceFirstChar { it.uppercase() }, number, false, null)
                    }
                    uiState.dob?.let { showLabeledRow("Date of Birth", it, false, null) }
                    uiState.maritalStatus?.let { showLabeledRow("Marital Status", it, false, null) }
                    uiState.employerName?.let { showLabeledRow("Employer", it, false, null) }
                    uiState.occupation?.let { showLabeledRow("Occupation", it, false, null) }
                    uiState.adminStatus?.let { showLabeledRow("Online Account", it, false, null) }
                    SpacerHeight16()
                    Text("Household", color = colorResource(R.color.text), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    SpacerHeight8()
                }
                // A null id from a household row is dropped, so navigateToCustomerDetails only
                // ever receives a non-null id.
                PolicyItemsContent(uiState, controller) { id -> id?.let(navigateToCustomerDetails) }
                HomeSummaryContent(
                    onPoliciesClick = navigateToAccountSummary,
                    onTasksClick = navigateToAccountsTasks,
                    onCasesClick = navigateToCydeTro,
                    onOpportunitiesClick = navigateToAccountOpportunities,
                    onQuotesClick = navigateToAccountQuotes,
                    onClaimsClick = navigateToClaimHistory,
                    onBillingClick = navigateToBillsAndPayments
                )
                Column(Modifier.padding(horizontal = 16.dp)) {
                    // The e-mail ID cards button appears only for termPolicy; the other three
                    // actions are always offered.
                    if (uiState.termPolicy) AppComponents.TextButton(stringResource(R.string.email_id_card_s), onClick = sendIdCardAction)
                    AppComponents.TextButton("Create Task", onClick = createTaskAction)
                    AppComponents.TextButton("Create Opportunity", onClick = createOpportunityAction)
                    AppComponents.TextButton("Edit Account", onClick = navigateToEditMyDetails)
                }
            }
        }

        // Declared after the Scaffold, so the sheet can show over whichever body is current,
        // including the error or loading panel.
        if (showPhoneSheet.value) {
            ModalBottomSheet(onDismissRequest = { showPhoneSheet.value = false }) {
                // The sheet lists the same numbers and uses the same dial lambda; its last
                // callback closes the sheet.
                ModalSheetContent(uiState.customerTelephone, dial) { showPhoneSheet.value = false }
            }
        }
    }

    /** A label over its value; with an action the row opens it, and a badge marks it in red. */
    @Composable
    fun showLabeledRow(label: String, value: String?, badge: Boolean, action: (() -> Unit)?) {
        // Clickable only when an action is given, so rows without one take no taps and show no
        // ripple.
        Column(
            Modifier
                .fillMaxWidth()
                .clickable(enabled = action != null) { action?.invoke() }
                .padding(horizontal = 16.dp, vertical = 4.dp)
        ) {
            // The badge changes only the label's colour; the value always uses the grey text
            // colour.
            Text(label, color = colorResource(if (badge) R.color.mmo_red else R.color.text), fontSize = 16.sp)
            Text(value ?: stringResource(R.string.not_applicable), color = colorResource(R.color.text_grey_2), fontSize = 14.sp)
        }
    }
}
