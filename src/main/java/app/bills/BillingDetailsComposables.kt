/*
 * Renders the bill detail flow in Jetpack Compose from a BillingDetailViewModel's UI state.
 * BillDetailOverallScreen collects the state stream and picks one view: a loading screen, a full
 * payment-history list, a full associated-policies list, or the main billing summary built by
 * billDetailsContent. The summary's view-more callbacks change flags in the view model, which
 * emits a new state and so selects a different view. System back presses and the list screens'
 * top-bar back call clearDetails or clearAll to return to the summary. The row composables split
 * comma-joined TitledText strings into separate pieces of text.
 */
package app.bills

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.barchart.ui.ButtonVisibility
import app.model.TitledText
import billing.BillingDetailViewModel
import billing.BillingDetailViewModel.BillingDetailUIState
import com.quarebex.elbevex.R

@Composable
fun BillDetailOverallScreen(
    viewModel: BillingDetailViewModel,
    analyticsHelper: ScreenViewTracker,
    onBack: () -> Unit
) {
    // collectAsState starts from a default BillingDetailUIState until the view model emits, and
    // reading .value makes this composable recompose on each new state.
    val uiState = viewModel.uiState.collectAsState(initial = BillingDetailUIState()).value

    // Back handling for the Composable
    BackHandler(enabled = uiState.isViewMorePayment || uiState.isViewMorePolicies) {
        // The handler is enabled only while a sub-list is open, so on the summary a back press
        // goes to the normal back dispatch. If both flags were set, the payment branch wins,
        // matching the render order below.
        when {
            uiState.isViewMorePayment -> viewModel.clearDetails()
            uiState.isViewMorePolicies -> viewModel.clearAll()
        }
    }

    // If there's an error, navigate back
    LaunchedEffect(uiState.isErred) {
        // Keyed on isErred, the effect reruns only when the flag changes, so onBack fires once per
        // change to true rather than on every recomposition.
        if (uiState.isErred) {
            onBack()
        }
    }

    // Handle the specific states (loading, viewing more payment/policy details, etc.)
    when {
        // Branch order sets priority: loading hides everything, then payment history, then
        // policies, then the summary.
        uiState.isLoading -> {
            AppComponents.LoadingScreen("Loading Bill Details", Modifier.fillMaxSize())
        }
        uiState.isViewMorePayment -> {
            paymentHistoryScreen(uiState, viewModel::clearDetails)
        }
        uiState.isViewMorePolicies -> {
            associatedPoliciesScreen(uiState, viewModel::clearAll)
        }
        else -> {
            billDetailsContent(
                viewModel = viewModel,
                uiState = uiState,
                onPoliciesViewMore = viewModel::showPoliciesViewMore,
                onPaymentViewMore = viewModel::showPaymentViewMore,
                onBack = { onBack() }
            )
        }
    }
}

@Composable
fun billDetailsContent(
    viewModel: BillingDetailViewModel,
    uiState: BillingDetailUIState,
    onPoliciesViewMore: () -> Unit,
    onPaymentViewMore: () -> Unit,
    onBack: () -> Unit
) {
    Scaffold(
        topBar = {
            AppComponents.TopBar(
                title = "Billing Details",
                onBack = onBack
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundKhaki)
    ) { paddings ->
        Column(
            modifier = Modifier
                .padding(paddings)
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(colorResource(R.color.elbeVexBackgroundWhite_OffBlack)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null amountDue shows the fixed fallback text instead of an empty header.
                Text(
                    text = uiState.amountDue ?: "Not applicable",
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.text)
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The color is a resource id held in the state, so the view model chooses it along
                // with the text.
                Text(
                    text = uiState.dueText,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(uiState.colorOfDueText)
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            Spacer(Modifier.height(8.dp))
            // Each card's trailing button builds its action object from the view model and invokes
            // it at once; the content lambdas work the same way, building a composable lambda and
            // invoking it.
            AppComponents.SectionCard(
                title = "Additional Details",
                trailingButtonVisibility = ButtonVisibility.VISIBLE,
                trailingButtonAction = { TrackBillCardShownAction(viewModel)() },
                content = {
                    BillHistoryContent(uiState).invoke()
                }
            )
            Spacer(Modifier.height(8.dp))
            // The policies card appears only when associatedPolicies is non-null; an empty list
            // still shows the card.
            uiState.associatedPolicies?.let { policies ->
                AppComponents.SectionCard(
                    title = stringResource(R.string.associated_policies),
                    trailingButtonAction = { TrackBillCardTappedAction(viewModel)() },
                    content = {
                        BillHistoryListContent(policies, onPoliciesViewMore).invoke()
                    })
            }
            Spacer(Modifier.height(8.dp))
            AppComponents.SectionCard(
                title = "Payment History",
                trailingButtonAction = { TrackBillCardDismissedAction(viewModel)() },
                content = {
                    BillPaymentsContent(uiState) {
                        onPaymentViewMore()
                    }.invoke()
                }
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Shows a two-part title on one row and up to two subtitle lines, each taken from comma-separated
 * text. Split cuts at every comma, so a title "A,B,C" gives "A" on the left and "B" on the right
 * and drops "C"; a title "A" gives "A" and an empty right side. getOrNull with orEmpty turns a
 * missing part or a null subtitle into empty text.
 */
@Composable
fun policyItem(item: TitledText) {
    Column(modifier = Modifier.fillMaxWidth()
        .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = item.title.split(",").getOrNull(0).orEmpty(),
                fontSize = 16.sp,
                color = colorResource(R.color.text)
            )
            Text(
                text = item.title.split(",").getOrNull(1).orEmpty(),
                fontSize = 16.sp,
                color = colorResource(R.color.text)
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = item.subtitle?.split(",")?.getOrNull(0).orEmpty(),
            fontSize = 12.sp,
            color = colorResource(R.color.text_light_grey_1),
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = item.subtitle?.split(",")?.getOrNull(1).orEmpty(),
            fontSize = 12.sp,
            color = colorResource(R.color.text_light_grey_1),
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Like policyItem but with the title in a single column: split always returns at least one
 * element, so index 0 exists and a title without a comma is shown whole. The two subtitle lines
 * use the first and second comma parts, empty when missing or when subtitle is null.
 */
@Composable
fun paymentItem(item: TitledText) {
    Column(modifier = Modifier.fillMaxWidth()
        .padding(horizontal = 16.dp)
    ) {
        Text(
            text = item.title.split(",")[0],
            fontSize = 16.sp,
            color = colorResource(R.color.text)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = item.subtitle?.split(",")?.getOrNull(0) ?: "",
            fontSize = 12.sp,
            color = colorResource(R.color.text_light_grey_1),
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = item.subtitle?.split(",")?.getOrNull(1) ?: "",
            fontSize = 12.sp,
            color = colorResource(R.color.text_light_grey_1),
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * A fixed info note drawn as a read-only TextField so it gets the field's leading-icon layout;
 * onValueChange ignores input because the value is a constant.
 */
@Composable
fun paymentHistoryNote() {
    Column(
        modifier = Modifier
            .background(colorResource(R.color.elbeVexBackgroundWhite_OffBlack))
    ) {
        HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.div))
        // Read-only field used to display the note with a leading icon
        TextField(
            value = "Recently submitted payments may take up to one hour to appear in payment history.",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            leadingIcon = {
                Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
            },
            colors = TextFieldDefaults.colors(
                focusedTextColor = colorResource(R.color.text),
                unfocusedTextColor = colorResource(R.color.text),
                focusedContainerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                unfocusedContainerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
            )
        )
    }
}

/**
 * Full payment-history list opened from the summary card; onBack here is the view model's
 * clearDetails, which the caller passes in.
 */
@Composable
fun paymentHistoryScreen(uiState: BillingDetailUIState, onBack: () -> Unit) {
    Scaffold(
        topBar = {
            AppComponents.TopBar(
                title = "Payment History",
                onBack = onBack
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
    ) { paddings ->
        Column(
            modifier = Modifier
                .padding(paddings)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The delay note is shown only when the state sets showWarning.
            if (uiState.showWarning) {
                paymentHistoryNote()
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Each payment is drawn with policyItem, so its title is split into a left and a right
            // part; a null list leaves only the spacer.
            uiState.paymentHistory?.forEach { payment ->
                policyItem(payment)
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

/**
 * Full associated-policies list; onBack is clearAll, passed in by the caller.
 */
@Composable
fun associatedPoliciesScreen(uiState: BillingDetailUIState, onBack: () -> Unit) {
    Scaffold(
        topBar = {
            AppComponents.TopBar(
                title = "Associated Policies",
                onBack = onBack)
        },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
    ) { paddings ->
        Column(
            modifier = Modifier
                .padding(paddings)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        ) {
            // Each policy is drawn with paymentItem, which shows only the first comma part of its
            // title; a null list renders an empty column.
            uiState.associatedPolicies?.forEach { policy ->
                paymentItem(policy)
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}
