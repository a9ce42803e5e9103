/*
 * Builds the dashboard home screen in Compose: summary cards for claims, record counts and hot
 * prospects, a full-screen and a dialog office picker, and two blocking dialogs for a warning and
 * for alias entry. DashboardScreen shows either the full-screen office selector or
 * DashboardContent, depending on uiState.showFullScreenMOA. DashboardContent puts dialogs, each
 * driven by its own DashboardUiState flag, over a LazyColumn whose items come from
 * HomeLazyColumnContent. These composables read state and pass user actions back to
 * DashboardViewModel methods, except for one direct update of uiStateFlow. The cards treat a null
 * count as still loading and show a space in its place.
 */
package app.dashboard

import app.analytics.ScreenViewTracker
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.NeighborhoodCard
import com.quarebex.elbevex.network.amssalesforce.DashboardRecords
import app.barchart.ui.AppComponents.DefaultCard
import app.barchart.ui.AppComponents.DefaultCardClickable
import app.barchart.ui.exclusiveConditional
import dashboard.DashboardViewModel
import dashboard.DashboardViewModel.DashboardUiState
import kotlinx.coroutines.flow.update
import app.model.BookOfBusinessItem
import app.model.TitledText
import theme.CaptionStyle
import theme.IconTint
import theme.SecondaryText
import theme.cardSubtitleColor
import theme.cardTitleColor
import util.pluralize

/**
 * Only numberOfClaims decides the loading state. Each count that is null is shown as a single
 * space, so the word "null" never appears. For example, numberOfClaims = 5 gives "5 Claims", while
 * null gives "  Claims" (two spaces). numberOfHighPriority, numberOfNew and numberOfOpen can still
 * be null while the card is not loading, and then only their labels show.
 */
@Composable
fun ClaimsSummaryCard(
    numberOfClaims: Int?,
    numberOfHighPriority: Int?,
    numberOfNew: Int?,
    numberOfOpen: Int?,
    openClaims: () -> Unit
) {
    // The whole card is one click target that calls openClaims; the rows inside have no click
    // handlers of their own.
    DefaultCardClickable(
        contentPadding = PaddingValues(top = 12.dp, bottom = 8.dp),
        onClick = openClaims,
        isLoading = numberOfClaims == null
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // SpaceBetween pushes the claims icon to the start and the title and subtitle column
            // to the end of the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(id = R.drawable.claims_dashboard_card_icon),
                    contentDescription = "Claims Image"
                )
                Column(modifier = Modifier) {
                    Text(
                        text = "${numberOfClaims ?: " "} Claims",
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                        color = MaterialTheme.colorScheme.cardTitleColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "${numberOfHighPriority ?: " "} High Priority",
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                        color = MaterialTheme.colorScheme.cardSubtitleColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            // This row has no horizontal arrangement, so its items pack from the start, separated
            // only by the fixed-width spacers.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(id = R.drawable.writing_ink),
                    contentDescription = "Writing Ink Image"
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "${numberOfNew ?: " "} New",
                    color = colorResource(id = R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal
                )
                Spacer(modifier = Modifier.width(20.dp))
                Image(painterResource(id = R.drawable.checklist), contentDescription = "Checklist Image")
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "${numberOfOpen ?: " "} Open",
                    color = colorResource(id = R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}


/**
 * The count is the totalCount of the first record whose salesforceObject equals titleOfCard
 * exactly. If dashboardRecords is null or nothing matches, totalCount is null. For example, a
 * record ("Cases", 3) with titleOfCard "Cases" shows "3 " followed by pluralize(3, "Cases",
 * subtitle).
 */
@Composable
fun DashboardRecordCard(
    onTap: () -> Unit,
    iconRes: Int,
    dashboardRecords: List<DashboardRecords>?,
    titleOfCard: String,
    subtitle: String? = null,
    showShimmer: Boolean
) {
    val totalCount = dashboardRecords?.find {
        it.salesforceObject == titleOfCard
    }?.totalCount
    // The color moves from white to light gray over 1000 ms with linear easing, then reverses, so
    // one full pulse takes 2000 ms. The transition is created on every composition of this card,
    // but its color is applied only when showShimmer is true.
    val shimmerColor by rememberInfiniteTransition().animateColor(
        initialValue = Color.White,
        targetValue = Color.LightGray,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // The clickable modifier is applied before the background, so the whole row calls onTap
    // whether or not the shimmer is shown.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onTap() }
            // Pulsing background while the records are loading
            .exclusiveConditional(
                showShimmer,
                { background(shimmerColor) },
                { background(Color.Transparent) }
            )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(top = 22.dp, bottom = 22.dp),
                tint = IconTint
            )
            Spacer(modifier = Modifier.width(16.dp))
            // When totalCount is null, the number part is empty and pluralize gets 0, so the text
            // starts with a space followed by pluralize(0, titleOfCard, subtitle).
            Text(
                text = "${totalCount ?: ""} ${pluralize(totalCount ?: 0, titleOfCard, subtitle)}",
                color = colorResource(id = R.color.text),
                fontWeight = FontWeight.Medium
            )
        }
    }
}


/**
 * Each dialog flag is checked on its own, so more than one dialog can be requested at once. As
 * AlertDialogs, they show above the list rather than inside the layout. All navigation callbacks
 * are forwarded unchanged to HomeLazyColumnContent.
 */
@Composable
fun DashboardContent(
    analyticsHelper: ScreenViewTracker,
    uiState: DashboardUiState,
    dashboardViewModel: DashboardViewModel,
    openCases: () -> Unit,
    openTasks: () -> Unit,
    openOpportunities: () -> Unit,
    openClaims: () -> Unit,
    openQuoteScreen: () -> Unit,
    openZenvaRia: () -> Unit,
    openUpSeeAllIYN: () -> Unit,
    openFullIYNCard: (passedObj: NeighborhoodCard) -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_Black)
    ) { padding ->
        if (uiState.showSPIDialogState) {
            // The warning dialog ignores dismiss requests, so clearSpiWarning, called by its
            // confirm button, is the only way it closes.
            ActionButtonBar(dashboardViewModel::clearSpiWarning)
        }
        if (uiState.showMOADialog) {
            // Picking an office calls selectOfficeLocation with the office's index. Both
            // dismissing and Done call dismissMoaDialog, and nothing here closes the dialog on
            // selection alone.
            OfficeSelectorDialog(
                onDismiss = dashboardViewModel::dismissMoaDialog,
                officeList = uiState.moaList,
                selectedOffice = dashboardViewModel::selectOfficeLocation,
                currentAgent = uiState.currentAgent,
            )
        }
        if (uiState.showSupportModeDialog) {
            // The typed alias, which may be empty, goes straight to setNextSpiMode; closing the
            // dialog depends on the view model clearing showSupportModeDialog.
            AliasSubmitScreen(dashboardViewModel::setNextSpiMode)
        }
        // The list state is remembered within the Scaffold content, so the scroll position
        // survives recompositions of this screen.
        val listState = rememberLazyListState()
        // The home screen's items: greeting header, office view, highlights, checklist and the
        // In Your Neighborhood cards.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            state = listState,
            content = HomeLazyColumnContent(
                analyticsHelper,
                uiState,
                dashboardViewModel,
                openZenvaRia,
                openClaims,
                openOpportunities,
                openCases,
                openTasks,
                openQuoteScreen,
                openUpSeeAllIYN,
                openFullIYNCard
            )
        )
    }
}

/**
 * Gives the full-screen office picker priority over all dashboard content, dialogs included, while
 * showFullScreenMOA is set.
 */
@Composable
fun DashboardScreen(
    analyticsHelper: ScreenViewTracker,
    uiState: DashboardUiState,
    dashboardViewModel: DashboardViewModel,
    openCases: () -> Unit,
    openTasks: () -> Unit,
    openOpportunities: () -> Unit,
    openClaims: () -> Unit,
    openQuoteScreen: () -> Unit,
    openZenvaRia: () -> Unit,
    openUpSeeAllIYN: () -> Unit,
    openFullIYNCard: (passedObj: NeighborhoodCard) -> Unit
) {
    if (uiState.showFullScreenMOA) {
        // An office has to be picked before the dashboard content is shown
        OfficeSelector(uiState.moaList) { index ->
            dashboardViewModel.selectOfficeLocation(index)
            // The view model's state is updated here, after the office has been selected, so the
            // content branch replaces the selector on the next recomposition.
            dashboardViewModel.uiStateFlow.update { it.copy(showFullScreenMOA = false) }
        }
    } else {
        // Forwards every argument unchanged and in the same order.
        DashboardContent(
            analyticsHelper,
            uiState,
            dashboardViewModel,
            openCases,
            openTasks,
            openOpportunities,
            openClaims,
            openQuoteScreen,
            openZenvaRia,
            openUpSeeAllIYN,
            openFullIYNCard
        )
    }
}

/**
 * Shows only an empty DefaultCard with the claims card's padding; it has no content and no click
 * handling.
 */
@Composable
fun DashboardPreview() {
    DefaultCard(
        modifier = Modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(top = 12.dp, bottom = 8.dp)
    ) {
    }
}

/**
 * Closing by tapping outside or back and pressing Done both call onDismiss. The list inside gets
 * currentAgent so the matching office can be shown in bold.
 */
@Composable
fun OfficeSelectorDialog(
    onDismiss: () -> Unit,
    officeList: List<TitledText>?,
    selectedOffice: ((Int) -> Unit)?,
    currentAgent: BookOfBusinessItem?
) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = onDismiss, content = OfficeLambdas.doneButton)
        },
        title = OfficeLambdas.officeSelectorLabel,
        text = { OfficeList(officeList, selectedOffice, currentAgent) },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
        titleContentColor = colorResource(id = R.color.text),
        textContentColor = colorResource(id = R.color.text)
    )
}

/**
 * Unlike OfficeSelectorDialog, this view has no dismiss path, so leaving it requires choosing an
 * office. It passes null as currentAgent, so no entry is shown in bold.
 */
@Composable
fun OfficeSelector(officeList: List<TitledText>?, selectedOffice: (Int) -> Unit) {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.elbeVexBackgroundWhite_Black))
            .padding(6.dp, 10.dp)
            ) {
                Text(
                    text = "Office Selector",
                    color = colorResource(id = R.color.text),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
                OfficeList(officeList, selectedOffice, null)
                }
        }

/**
 * A null officeList shows an empty list. A tap reports the index from indexOf, which is the
 * position of the first equal entry, so duplicate entries all report the first index. When
 * selectedOffice is null, taps do nothing. An entry is bold only when its title equals
 * currentAgent.toString().
 */
@Composable
fun OfficeList(officeList: List<TitledText>?, selectedOffice: ((Int) -> Unit)?, currentAgent: BookOfBusinessItem?) {
    LazyColumn(
        modifier = Modifier
            .padding(10.dp),
        contentPadding = PaddingValues(bottom = 6.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // officeList cannot be null inside an item, because a null list produces no items, so the
        // -1 fallback below is only there to satisfy the type.
        items(officeList ?: emptyList()
        ) { office ->
            Text(
                text = office.title,
                modifier = Modifier.clickable { selectedOffice?.invoke(officeList?.indexOf(office) ?: -1) },
                fontWeight = if (currentAgent != null && office.title == currentAgent.toString()) FontWeight.Bold else null
            )
        }
    }
}


/** The hot-prospects card when none is waiting: all have been assigned. */
@Composable
fun NoZenvaRiaCard() {
    // Not clickable; its content comes entirely from OfficeLambdas.newZenvaRiaCard.
    DefaultCard(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(top = 12.dp, bottom = 8.dp),
        content = OfficeLambdas.newZenvaRiaCard
    )
}

/**
 * The card is loading while numberOfProspects is null, and the count then shows as a space: " New
 * hot prospects" becomes "  New hot prospects". The oldest-prospect line appears only for a
 * non-null age; "3 days" gives "Oldest prospect: 3 days ago". The 8 dp spacer before that line is
 * always shown.
 */
@Composable
fun ZenvaRiaCard(numberOfProspects: Int?, oldestProspectAge: String?, openZenvaRia: () -> Unit) {

        DefaultCardClickable(
            contentPadding = PaddingValues(top = 12.dp, bottom = 8.dp),
            onClick = openZenvaRia,
            isLoading = numberOfProspects == null,
        ) {
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(id = R.drawable.prospect_icon), contentDescription = "Prospect Image")
        }
        Spacer(modifier = Modifier.height(16.dp))
        val prospectAmount = numberOfProspects?.toString() ?: " "
        Text(
            text = "$prospectAmount New hot prospects",
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            color = colorResource(id = R.color.text),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(8.dp))
        oldestProspectAge?.let {
            Text(
                text = "Oldest prospect: $it ago",
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                color = SecondaryText,
                style = CaptionStyle
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}


/**
 * onDismissRequest does nothing, so tapping outside or pressing back cannot close this dialog. The
 * confirm button calls openOpportunities only if one was given; with the default null, the button
 * does nothing.
 */
@Composable
fun ActionButtonBar(
    openOpportunities: (() -> Unit)? = null
){
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(
                onClick = { openOpportunities?.invoke() },
                content = OfficeLambdas.iAgreeButton
            )
        },
        title = OfficeLambdas.spiWarningLabel,
        text = OfficeLambdas.spiWarningTextLabel,
        containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_Black)
    )
}


@Composable
fun AliasSubmitScreen(onAliasSubmit: (alias: String) -> Unit) {
    // rememberSaveable keeps the typed alias through configuration changes, so the text survives
    // while the dialog stays on screen.
    var aliasValue by rememberSaveable { mutableStateOf("") }
    // This dialog also ignores dismiss requests, so submitting is the only way out. Ok and the
    // keyboard Done action both pass the current text as typed, including an empty string.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = { onAliasSubmit(aliasValue) }, content = OfficeLambdas.okButton)
        },
        title = OfficeLambdas.supportUserLabel,
        text = {
            OutlinedTextField(
                value = aliasValue,
                onValueChange = { aliasValue = it },
                label = OfficeLambdas.aliasLabel,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onAliasSubmit(aliasValue) }),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    unfocusedTextColor = colorResource(id = R.color.text),
                    unfocusedBorderColor = colorResource(id = R.color.mmo_red)
                )
            )
        },
        containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_Black),
        titleContentColor = colorResource(id = R.color.text),
        textContentColor = colorResource(id = R.color.text)
    )
}
