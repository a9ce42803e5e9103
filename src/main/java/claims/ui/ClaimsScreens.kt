/*
 * Builds the claim details screen in Jetpack Compose from a ClaimsDashboardViewModel.
 * claimDetailsScreen observes the claim summary LiveData and collects the UI state flow, then
 * shows one of two things: the full events list, or a scaffold of stacked sections. The sections
 * are summary, named insured, recent event, repair facility and detail links. Each section is a
 * composable without navigation of its own: the screen passes it the data and click callbacks, and
 * most of those call the navigation lambdas given to claimDetailsScreen. Dialog and sheet
 * visibility live in rememberSaveable booleans owned by the composable that draws them.
 */
package claims.ui

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.office.theme.linkTextStyle
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amsclaims.ClaimsRentalTO
import com.quarebex.elbevex.network.amsclaims.ClaimsSummaryTO
import com.quarebex.elbevex.network.amsclaims.progress.ClaimsProgressTO
import com.quarebex.elbevex.network.amsclaims.repair.ClaimsRepairTO
import com.quarebex.elbevex.utils.NameFormatter
import app.barchart.ui.AppComponents
import app.barchart.ui.DemoDialogs
import app.barchart.ui.PolicyVisibility
import app.claims.viewmodel.ClaimsDashboardViewModel
import app.claims.ClaimType
import ixrimex.EventsScreen

/**
 * Summary card for auto claims: vehicle line, status with info button, formatted date of loss,
 * catastrophe and drivable flags, then the coverage and task links; the three callbacks are passed
 * through untouched.
 */
@Composable
fun claimSummaryCard(
    payloadTO: ClaimsSummaryTO.PayloadTO.ClaimsSummary,
    onInfoCLicked: () -> Unit,
    createATask: () -> Unit,
    showClaimViewCoverages: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
        )
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {

            // Year, make and model are joined with single spaces, so year 2019, make A and model B
            // show as "2019 A B".
            Text(
                text = listOf(
                    payloadTO.year,
                    " ",
                    payloadTO.make,
                    " ",
                payloadTO.model,
            ).joinToString(""),
                color = colorResource(R.color.text)
            )

            Spacer(modifier = Modifier.height(8.dp))

            // A null status shows "Unknown". The info callback goes to claimStatusText, which
            // places its button next to the status text.
            claimStatusText(payloadTO.currentStatus ?: "Unknown", onInfoCLicked)

            // The date goes through NameFormatter.formatDate here, while claimSummarySection
            // prints the raw dateOfLoss string.
            Text(
                text = "Date of Loss: ${NameFormatter.formatDate(payloadTO.dateOfLoss)}",
                color = colorResource(R.color.text_light_grey_1)
            )

            // catastrophe is a nullable Boolean and only an explicit true prints "Yes", so both
            // false and null print "No".
            Text(
                "Catastrophe: " + if (payloadTO.catastrophe == true) "Yes" else "No",
                color = colorResource(R.color.text_light_grey_1)
            )

            // The match is exact and case sensitive: "Y" maps to yes and "N" to no, and every
            // other value maps to the unknown string, including null, "y" and an empty string.
            val driveableText = when (payloadTO.drivableIndicator) {
                "Y" -> R.string.yes
                "N" -> R.string.no
                else -> R.string.unknown
            }

            Text(
                "Drivable: ${stringResource(driveableText)}",
                color = colorResource(R.color.text_light_grey_1)
            )

            Spacer(Modifier.height(20.dp))

            // Same link row as the non-auto section, with the coverage callback on the left and
            // the task callback on the right.
            coverageAndTaskButtons(showClaimViewCoverages, createATask)
        }
    }
}

/**
 * Entry composable. Every function parameter is a navigation hook supplied by the caller, and this
 * screen only decides which hook to call with which ids. Claim type comes from viewModel.claimType
 * and chooses between the auto card and the location section.
 */
@Composable
fun claimDetailsScreen(
    viewModel: ClaimsDashboardViewModel,
    analyticsHelper: ScreenViewTracker,
    showClaimViewCoverages: (dateOfLoss: String, claimId: String, modelAddress: String, cityStateZip: String, type: ClaimType) -> Unit,
    showCymeRel: (type: ClaimType, claimNumber: String) -> Unit,
    showClaimDocuments: (type: ClaimType, claimNumber: String) -> Unit,
    showClaimOverview: (type: ClaimType, claimNumber: String) -> Unit,
    showClaimPayments: (type: ClaimType, claimNumber: String) -> Unit,
    showClaimEstimates: (claimNumber: String, type: ClaimType, vehicleNumber: String) -> Unit,
    showCreateTasks: (clientId: String, fromScreen: String) -> Unit,
    showClaimRepairs: (claimNumber: String, vehicleNumber: String, participantId: String, claimsType: ClaimType, isClosedClaim: Boolean, repairList: ClaimsRepairTO.PayloadTO.ClaimsRepairListTO?) -> Unit,
    showClaimsRental: (rentalTO: ClaimsRentalTO.PayloadTO.RentalPayloadTo) -> Unit,
    goToAccount: () -> Unit,
    popBack: () -> Unit,
    onTextClicked: (String) -> Unit
) {
    // Saveable, so an open protected person dialog is still open after a configuration change such
    // as rotation.
    val showProtectedPersonDialog = rememberSaveable { mutableStateOf(false) }

    // observeAsState without an initial value gives null until the LiveData first emits, which is
    // why each use of claimSummary below has a fallback.
    val claimSummary = viewModel.claimsSummary.observeAsState().value
    // Reading value here makes every new UI state recompose the screen. That state decides the
    // events list, the steps data, the named insured text and which optional sections appear.
    val screenState = viewModel.uiState.collectAsState().value

    // Back leaves the full events list
    BackHandler(screenState.showAllEvents) {
        // Resetting clears showAllEvents. That swaps the events list back for the scaffold and turns
        // this handler off. When showAllEvents is false the handler is disabled, so back falls
        // through to popBack or the system.
        viewModel.resetUiState()
    }

    // Also saveable, so the steps sheet reopens after recreation if it was showing.
    val showStepsSheet = rememberSaveable { mutableStateOf(false) }

    // Both callbacks given to the dialog clear the same flag, so closing it either way hides it
    // until the info button is tapped again.
    if (showProtectedPersonDialog.value) {
        DemoDialogs.showAlertDialog(
            { showProtectedPersonDialog.value = false },
            { showProtectedPersonDialog.value = false },
            title = "Claim Status",
            body = "At this time, certain customer information cannot be displayed due to their being a Protected Person.",
            confirmText = "Ok"
        )
    }

    // While showAllEvents is set, the full events list replaces the whole scaffold, app bar included.
    // A missing progress payload shows an empty list rather than skipping this screen.
    if (screenState.showAllEvents) {
        // The close callback uses the same resetUiState call as the back handler, so both ways out
        // of the events list behave alike.
        EventsScreen(screenState.claimProgressEvents?.events ?: listOf()) {
            viewModel.resetUiState()
        }
    } else {
        // Until the summary loads, the app bar title falls back to "Not applicable" because
        // claimNumber is read through a null summary.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                AppComponents.appBar(claimSummary?.claimNumber ?: "Not applicable", popBack)
            },
            containerColor = colorResource(R.color.elbeVexBackgroundKhaki)
        ) { paddingValues ->
            if (showStepsSheet.value) {
                // The sheet gets the step list from the UI state, a dismiss lambda that clears its
                // flag, and the current status text. It compares that text against step names, so
                // with no summary it receives "Unknown".
                stepsBottomSheet(
                    screenState.claimsProgressTO,
                    { showStepsSheet.value = false },
                    claimSummary?.currentStatus ?: "Unknown"
                )
            }

            // Scaffold padding is applied before verticalScroll, so the scrolling content begins
            // below the app bar instead of under it.
            Column(
                Modifier
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
            ) {
                // Protected persons get a notice instead of the claim steps
                val onInfoClicked = {
                    if (viewModel.isProtectedPerson) {
                        showProtectedPersonDialog.value = true
                    } else {
                        showStepsSheet.value = true
                    }
                }
                // Falls back to an empty string, so any link tapped before the summary loads
                // passes an empty claim id to its navigation callback.
                val claimId = claimSummary?.claimId.orEmpty()
                // The second argument is a fixed source tag, "claimDetails", telling the task
                // screen where it was opened from.
                val onCreateTask = {
                    showCreateTasks(claimSummary?.extClientid.orEmpty(), "claimDetails")
                }
                // The date of loss, the claim, the car or street and the city line of the loss.
                val onViewCoverages = {
                    val place = claimSummary?.location
                    showClaimViewCoverages(
                        claimSummary?.dateOfLoss.orEmpty(),
                        claimId,
                        if (viewModel.claimType == ClaimType.AUTO) listOfNotNull(claimSummary?.year, claimSummary?.make, claimSummary?.model).joinToString(" ")
                        else place?.street.orEmpty(),
                        "${place?.city.orEmpty()} ${place?.state.orEmpty()}, ${place?.postalCode.orEmpty()}",
                        viewModel.claimType
                    )
                }

                // claim type specific section
                if (viewModel.claimType == ClaimType.AUTO) {
                    // Nothing is drawn in the summary slot until the summary arrives; the sections
                    // below still render.
                    if (claimSummary != null) {
                        claimSummaryCard(claimSummary, onInfoClicked, onCreateTask, onViewCoverages)
                    }
                } else {
                    if (claimSummary != null) {
                        // Non-auto claims use the location-based section. It accepts a null
                        // summary, but here it is only called with a loaded one.
                        claimSummarySection(claimSummary, onInfoClicked, onCreateTask, onViewCoverages)
                    }
                }

                Spacer(Modifier.height(8.dp))

                // The phone number is observed as its own state so the call and text buttons
                // enable once it arrives. The text callback, however, reads
                // viewModel.phoneNumber.value at tap time rather than the observed value.
                namedInsuredSection(
                    screenState.nameInsured,
                    viewModel.isProtectedPerson,
                    viewModel.textingDisabled,
                    viewModel.callingDisabled,
                    viewModel.phoneNumber.observeAsState(null).value,
                    { onTextClicked(viewModel.phoneNumber.value.orEmpty()) },
                    goToAccount,
                    analyticsHelper
                )

                // Shown only when the state holds a most recent event. Its link calls
                // viewModel.showAllEvents, and the events list replaces the scaffold once uiState
                // reports showAllEvents.
                screenState.mostRecentEvent?.let { event ->
                    Spacer(Modifier.height(8.dp))
                    recentEventSection(event) { viewModel.showAllEvents() }
                }

                // Shown only when a repair payload is present. RepairSubmitAction is built from
                // showClaimRepairs, the view model and the current screen state, and it is passed
                // in as the section's change-select-service callback.
                screenState.repairPayload?.let { repairInfo ->
                    Spacer(Modifier.height(8.dp))
                    talteTorSection(analyticsHelper, repairInfo, RepairSubmitAction(showClaimRepairs, viewModel, screenState))
                }

                Spacer(Modifier.height(8.dp))

                // Overview, Contacts, Documents and Payments take the claim type first and the
                // claim id second. Estimates takes the claim id first, then the type and the
                // vehicle number, so the argument order differs between these callbacks.
                AppComponents.sectionCard(title = "Claim Details") {
                    Column {
                        AppComponents.textButton("Overview", onClick = {
                            showClaimOverview(viewModel.claimType, claimId)
                        })
                        AppComponents.textButton("Contacts", onClick = {
                            showCymeRel(viewModel.claimType, claimId)
                        })
                        AppComponents.textButton("Documents", onClick = {
                            showClaimDocuments(viewModel.claimType, claimId)
                        })
                        AppComponents.textButton("Payments", onClick = {
                            showClaimPayments(viewModel.claimType, claimId)
                        })
                        AppComponents.textButton("Estimates", onClick = {
                            showClaimEstimates(claimId, viewModel.claimType, claimSummary?.vehicleNumber.orEmpty())
                        })
                        // The Rental link exists only when a rental payload is in the state, and
                        // that payload is handed straight to showClaimsRental.
                        screenState.rentalPayload?.let { rental ->
                            AppComponents.textButton("Rental", onClick = { showClaimsRental(rental) })
                        }
                    }
                }

                Spacer(Modifier.height(6.dp))
            }
        }
    }
}


/**
 * Emits a label and a row with no wrapping layout, so both land in the caller's Column one under
 * the other. Tapping the button runs the callback it is given, which on this screen opens the
 * steps sheet or the protected person dialog.
 */
@Composable
fun claimStatusText(
    status: String,
    onInfoCLicked: () -> Unit
) {
    Text(
        text = "Claim Status:",
        color = colorResource(R.color.text_light_grey_1),
    )

    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            status,
            color = colorResource(R.color.text),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )

        IconButton(onClick = onInfoCLicked, content = ComposableHolder.ClaimStatusIconContent)
    }
}

/**
 * Modal sheet around the step list. With a null list the sheet still opens and can be dismissed,
 * but shows no content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun stepsBottomSheet(
    steps: List<ClaimsProgressTO.PayloadTO.Step>?,
    onDismiss: () -> Unit,
    currentStats: String
) {
    ModalBottomSheet(containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
        onDismissRequest = onDismiss) {
        steps?.let {
            stepList(it, currentStats)
        }
    }
}

/**
 * Finds the position of the step whose name equals the status exactly. For steps named A, B and C
 * with status "B" the result is 1; a status matching no name, such as "Unknown", gives -1. Every
 * row gets its index, the whole list and that position.
 */
@Composable
fun stepList(stepList: List<ClaimsProgressTO.PayloadTO.Step>, currentStats: String) {
    val current = stepList.indexOfFirst { it.name == currentStats }

    LazyColumn {
        // Each row's item argument is ignored; ProgressStepItem reads the step by index from the
        // full list.
        itemsIndexed(stepList) { index, _ -> ProgressStepItem(index, stepList, current) }
    }
}

/**
 * Two link-styled texts pushed to opposite ends of a full-width row by SpaceBetween.
 */
@Composable
fun coverageAndTaskButtons(
    showClaimViewCoverages: () -> Unit,
    createATask: () -> Unit
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
        ) {
        // mergeDescendants folds the text into this Box, so accessibility services see one node
        // with the Button role. The rest of the node's semantics comes from
        // CoverageSemanticsLambda.
        Box(
            Modifier
                .clickable(onClick = showClaimViewCoverages)
                .semantics(mergeDescendants = true) { role = Role.Button; CoverageSemanticsLambda(this) }
        ) {
            Text(
                "View Coverages",
                color = colorResource(R.color.mmo_red),
                modifier = Modifier.padding(vertical = 10.dp),
                style = linkTextStyle
            )
        }
        // Built the same way as the coverage link, but the tap calls createATask and the semantics
        // come from CreateTaskSemanticsLambda.
        Box(
            Modifier
                .clickable(onClick = createATask)
                .semantics(mergeDescendants = true) { role = Role.Button; CreateTaskSemanticsLambda(this) }
        ) {
            Text(
                stringResource(R.string.create_task),
                color = colorResource(R.color.mmo_red),
                modifier = Modifier.padding(vertical = 10.dp),
                style = linkTextStyle
            )
        }
    }
}

/**
 * Summary for non-auto claims that shows the loss location in place of a vehicle. All parameters
 * have defaults, so calling it with none renders a card made only of fallback texts and no-op
 * links.
 */
@Composable
fun claimSummarySection(
    payloadTO: ClaimsSummaryTO.PayloadTO.ClaimsSummary? = null,
    onInfoClicked: () -> Unit = {},
    createATask: () -> Unit = {},
    showClaimViewCoverages: () -> Unit = {}
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
        )
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            // A missing status falls back to the text " Unknown", which begins with a space.
            claimStatusText(payloadTO?.currentStatus ?: " Unknown", onInfoClicked)

            // The street line falls back on its own, whether the whole summary or just the street
            // is missing.
            Text(payloadTO?.location?.street ?: "Not applicable", color = colorResource(R.color.text))

            // The city line is built only when city, state and postal code are all non-null; for
            // example city X, state Y and code 12345 give "X Y, 12345". If any one of them is null
            // the whole line is "Not applicable".
            val formatString = if (
                payloadTO?.location?.city != null &&
                payloadTO.location?.state != null &&
                payloadTO.location?.postalCode != null) {
                "${payloadTO.location?.city ?: "Not applicable"} " +
                    "${payloadTO.location?.state ?: "Not applicable"}, " +
                    (payloadTO.location?.postalCode ?: "Not applicable")
            } else "Not applicable"

            Text(formatString, color = colorResource(R.color.text))

            // dateOfLoss is printed as it arrives, without the formatting the auto card applies.
            Text(
                "Date of Loss: ${payloadTO?.dateOfLoss ?: "Not applicable"}",
                color = colorResource(R.color.text_light_grey_1)
            )

            // As in the auto card, a null catastrophe flag prints "No".
            Text("Catastrophe: " + if (payloadTO?.catastrophe == true) "Yes" else "No", color = colorResource(R.color.text_light_grey_1))

            Spacer(Modifier.height(20.dp))

            coverageAndTaskButtons(showClaimViewCoverages, createATask)
        }
    }
}

/**
 * Named insured row. The left group shows the text passed as status (the screen gives it
 * nameInsured) and, for protected persons, an info icon. The right group holds the dial and text
 * buttons. The ScreenViewTracker is used only when the info dialog is confirmed.
 */
@Composable
fun namedInsuredSection(
    status: String?,
    isProtectedPerson: Boolean?,
    textingDisabled: Boolean,
    callingDisabled: Boolean,
    phoneNumber: String?,
    onTextClicked: () -> Unit,
    goToAccount: () -> Unit,
    viewModel: ScreenViewTracker? = null
) {
    // Captured during composition so the dial button's click lambda can start an activity later.
    val context = LocalContext.current
    // Local to this section and separate from the screen-level protected person dialog; this one
    // explains the indicator itself.
    val showInfoDialog = rememberSaveable { mutableStateOf(false) }

    if (showInfoDialog.value) {
        DemoDialogs.showAlertDialog(
            { showInfoDialog.value = false },
            {
                // Only the confirm action records a tracking event; dismissing the dialog any
                // other way records nothing.
                viewModel?.trackAction(1237, 9090, null)
                showInfoDialog.value = false
            },
            title = "Protected Person",
            body = "A Protected Person is a victim of domestic abuse who has the Protected Person indicator. Do not disclose location information, contact information, or any other confidential abuse information to anyone other than the protected individual. \n\nFor more information, please go to https://intranet.example/enterprise/privacy/handling_personal_information/.",
            confirmText = "Ok"
        )
    }

    // PolicyVisibility.VISIBLE is passed explicitly, whereas the other section cards here use the
    // sectionCard default.
    AppComponents.sectionCard(title = "Named Insured", visibility = PolicyVisibility.VISIBLE) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The whole name group, icon included, is one tap target that calls goToAccount.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 16.dp)
                    .clickable { goToAccount() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(status ?: "Not applicable", color = colorResource(R.color.text))

                Spacer(modifier = Modifier.width(16.dp))

                // isProtectedPerson is nullable here, and only an explicit true shows the icon.
                if (isProtectedPerson == true) {
                    IconButton(
                        onClick = { showInfoDialog.value = true },
                        modifier = Modifier.size(20.dp)
                    ) {
                        ComposableHolder.ProtectedPersonContent()
                    }
                }
            }

            Row(
                modifier = Modifier.padding(end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Disabled when calling is disabled or when there is no number. ACTION_DIAL only opens
                // the dialer with the number filled in, so no call-phone permission is needed. The
                // tint below depends only on callingDisabled.
                IconButton(
                    onClick = {
                        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
                    },
                    modifier = Modifier.size(20.dp),
                    enabled = !callingDisabled && !phoneNumber.isNullOrEmpty()
                ) {
                    // PhoneIcon receives only callingDisabled, so a missing number disables the
                    // button without changing its look.
                    PhoneIcon(callingDisabled)
                }

                Spacer(Modifier.width(24.dp))

                // Enablement is checked against phoneNumber, but the value handed on comes from
                // the onTextClicked callback. So both must be present for a useful tap.
                IconButton(
                    onClick = { onTextClicked() },
                    modifier = Modifier.size(20.dp),
                    enabled = !textingDisabled && !phoneNumber.isNullOrEmpty()
                ) {
                    // IconTextLambda is called with both the texting flag and the number, and the
                    // composable it returns is invoked right away as the button's content.
                    IconTextLambda(textingDisabled, phoneNumber)()
                }
            }
        }
    }
}

/**
 * Date and description sit at opposite ends of one row, each falling back to "Not applicable"
 * independently; the link below calls openAllEvents.
 */
@Composable
fun recentEventSection(
    mostRecentEvent: ClaimsProgressTO.PayloadTO.Event,
    openAllEvents: () -> Unit
) {
    AppComponents.sectionCard(title = "Recent Events") {
        Column(Modifier.fillMaxWidth()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(mostRecentEvent.displayDate ?: "Not applicable", color = colorResource(R.color.text))

                Spacer(Modifier.width(20.dp))

                Text(mostRecentEvent.description ?: "Not applicable", color = colorResource(R.color.text))
            }

            Spacer(Modifier.height(8.dp))

            // The click is wrapped in a new lambda that calls openAllEvents.
            AppComponents.textButton("View All Events", onClick = { openAllEvents() })
        }
    }
}

/**
 * Repair facility section. If the facility has an organization name it shows details and a change
 * link; otherwise it shows a notice and a set-up link. Both links call the same
 * changeSelectService callback.
 */
@Composable
fun talteTorSection(viewModel: ScreenViewTracker?, repairInfo: ClaimsRepairTO.PayloadTO.ClaimsRepairListTO, changeSelectService: () -> Unit) {
    val context = LocalContext.current
    AppComponents.sectionCard(title = "Repair Facility") {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Only the organization name decides which branch is shown; a facility with an address
            // or phone but no name counts as having no facility.
            if (repairInfo.name?.organization != null) {
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    Text(
                        repairInfo.name?.organization ?: "Not applicable",
                        color = colorResource(
                            R.color.text
                        )
                    )

                    // selectService is nullable, and only true prints "Yes".
                    Text(
                        if (repairInfo.selectService == true) "Select Service: Yes" else "Select Service: No",
                        color = colorResource(R.color.text_light_grey_1),
                        fontSize = 12.sp
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // When NameFormatter.formatAddress gives null, the text below falls back to a
                    // plain label without the Button role, and its click is disabled.
                    val address = NameFormatter.formatAddress(repairInfo.address)

                    Text(
                        text = address ?: "Address: Not applicable",
                        color = colorResource(if (address != null) R.color.mmo_red else R.color.text),
                        modifier = Modifier
                            .semantics { if (address != null) role = Role.Button; AddressSemanticsLambda(address)(this) }
                            .clickable(enabled = address != null, onClick = {
                                address?.let { NameFormatter.store(context, it) }
                            })
                    )

                    // Only the first phone is used; getOrNull returns null for an empty or missing
                    // list instead of throwing.
                    val firstPhone = repairInfo.phones?.getOrNull(0)
                    // The area, local and number parts of that phone are joined with + before
                    // formatting. A null result disables the phone link in the same way as the
                    // address.
                    val phone = NameFormatter.formatPhone(firstPhone?.area + firstPhone?.local + firstPhone?.number)

                    Spacer(modifier = Modifier.height(6.dp))

                    // Tapping hands the formatted number to NameFormatter.call together with the
                    // context.
                    Text(
                        text = phone ?: "Phone: Not applicable",
                        color = colorResource(if (phone != null) R.color.mmo_red else R.color.text),
                        modifier = Modifier
                            .semantics { if (phone != null) role = Role.Button; PhoneSemanticsLambda(phone)(this) }
                            .clickable(enabled = phone != null, onClick = {
                                phone?.let { NameFormatter.call(context, it) }
                            })
                    )

                    // The notice appears only for an explicit false. A null eligibility flag
                    // counts as eligible, which matches the ?: true default on the link below.
                    if (repairInfo.eligibleToAssignRepair == false) {
                        Text(
                            stringResource(R.string.contact_claims),
                            color = colorResource(R.color.text)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))

                // Clickable when eligibility is true or null. When it is false the tap is disabled
                // and the text is drawn in grey, while the semantics block still assigns the
                // Button role.
                Column(
                    Modifier
                        .clickable(enabled = repairInfo.eligibleToAssignRepair ?: true, onClick = {
                            changeSelectService()
                        })
                        .semantics(mergeDescendants = true) { role = Role.Button; ChangeServiceSemanticsLambda(this) }
                ) {
                    HorizontalDivider(color = colorResource(R.color.div))
                    Text(
                        text = stringResource(R.string.change_select_service),
                        modifier = Modifier
                            .padding(vertical = 10.dp)
                            .fillMaxWidth(),
                        color = if (repairInfo.eligibleToAssignRepair == false) colorResource(
                            R.color.text_light_grey
                        ) else colorResource(R.color.mmo_red),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // Shown when the facility has no organization name.
                Text(
                    stringResource(R.string.no_repair_facility),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = colorResource(R.color.text)
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Unlike the change link, the set-up link has no eligibility check and is always
                // clickable.
                Column(
                    Modifier
                        .clickable { changeSelectService() }
                        .semantics(mergeDescendants = true) { role = Role.Button; SetUpServiceSemanticsLambda(this) }
                ) {
                    HorizontalDivider(color = colorResource(R.color.div))
                    Text(
                        stringResource(R.string.set_up_select_service),
                        modifier = Modifier
                            .padding(vertical = 10.dp)
                            .fillMaxWidth(),
                        color = colorResource(R.color.mmo_red),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
