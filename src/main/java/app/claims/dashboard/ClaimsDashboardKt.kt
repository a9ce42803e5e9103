/*
 * Renders the claims dashboard in Jetpack Compose: ClaimsScreen reads a DashboardClaimsUiState
 * and, based on its typeOfViewAll, shows either the summary dashboard (ClaimsContent) or the full
 * list for one category (ViewAllClaimsScreen). The summary shows totals, filter chips and three
 * ClaimsSection blocks (high priority, auto, fire). Each block shows up to five ClaimCard rows and
 * adds a View All button when its list holds six or more items. Apart from scroll position, these
 * composables keep no state of their own. They report user actions upward through callbacks: a
 * chosen filter, a claim's id and client id, the ClaimCategory to expand, and back presses. In
 * each section a null list means still loading and an empty list means there are no claims.
 */
package app.claims.dashboard

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents.DefaultCard
import app.barchart.ui.EmptyContent
import app.barchart.ui.LoadingContent
import app.barchart.ui.AppComponents.LoadingScreen
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight32
import app.barchart.ui.SpacerHeight4
import app.barchart.ui.SpacerHeight8
import app.barchart.ui.AppComponents.TopBar
import app.barchart.ui.AppComponents.ViewAllButton
import app.office.theme.AccentColor
import app.office.theme.BodyStyle
import app.office.theme.CaptionStyle
import app.office.theme.DisplayStyle
import app.office.theme.HeadlineStyle
import app.office.theme.OnAccentColor
import app.office.theme.SubtitleStyle
import app.office.theme.TitleStyle
import app.office.theme.chipLabelColor
import app.office.theme.dividerColor
import app.office.theme.textHighlight
import app.office.theme.textPrimary
import app.office.theme.textSecondary
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssalesforce.dashboard.claims.ClaimsFilter
import com.quarebex.elbevex.network.amssalesforce.dashboard.claims.DashboardClaimListTO
import dashboard.DashboardClaimsViewModel.DashboardClaimsUiState

/**
 * Shows one claim as a row whose whole width is the click target; it does not navigate itself but
 * only invokes onClaimClick, so callers decide what a tap does.
 */
@Composable
fun ClaimCard(claimItem: DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem, onClaimClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClaimClick() },
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The icon has a fixed 24dp size and is tinted with the theme's primary text colour, so it
        // follows light or dark schemes together with the title.
        Icon(
            painter = painterResource(R.drawable.ic_claims),
            contentDescription = "Claim",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.textPrimary
        )
        Column {
            Text(text = claimItem.title, color = MaterialTheme.colorScheme.textPrimary, style = TitleStyle)
            SpacerHeight8()
            // The date fields are interpolated as they are, so the text shows whatever format the
            // item's dateInitiated and dateOfLoss already hold.
            Text(
                text = "Date Initiated: ${claimItem.dateInitiated}",
                color = MaterialTheme.colorScheme.textPrimary,
                style = CaptionStyle
            )
            SpacerHeight4()
            Text(
                text = "Date of Loss: ${claimItem.dateOfLoss}",
                color = MaterialTheme.colorScheme.textPrimary,
                style = CaptionStyle
            )
            SpacerHeight4()
            Text(text = claimItem.customerName, color = MaterialTheme.colorScheme.textSecondary, style = CaptionStyle)
            SpacerHeight4()
            // High-priority descriptions go on one line, and a null list is treated as empty, so
            // that row then renders nothing; for example ["A", "B", "C"] renders A • B • C.
            Row {
                (claimItem.listOfHighPrioDescriptions ?: emptyList()).forEachIndexed{ index, claim ->
                    Text(text = claim, color = MaterialTheme.colorScheme.textHighlight, style = CaptionStyle)
                    // This repeats the null-to-empty fallback to find the last index, so every
                    // description except the last is followed by a bullet and no bullet trails the
                    // row.
                    if (index != (claimItem.listOfHighPrioDescriptions ?: emptyList()).lastIndex) {
                        SpacerHeight4()
                        Text(text = "\u2022", color = MaterialTheme.colorScheme.textHighlight, style = CaptionStyle)
                        SpacerHeight4()
                    }
                }
            }
        }
    }
}

/**
 * Chooses among three states by the list alone: null shows a loading card, empty shows an empty
 * card, and otherwise a card lists up to five claims; showViewAll is passed on as the card's
 * isLoading flag, and ClaimsScreen fills it from uiState.loading.
 */
@Composable
fun ClaimsSection(
    claims: List<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem>?,
    showViewAll: Boolean,
    onClaimItemClicked: (String, String) -> Unit,
    onViewAllClick: () -> Unit
) {
    // This is the index of the last row actually displayed, capped at 4 to match take(5) below: 8
    // claims give min(4, 7) = 4 and 3 claims give 2; the null fallback of 0 is never used because
    // the null branch shows the placeholder instead.
    val lastIndex = minOf(4, claims?.lastIndex ?: 0)
    // Handle loading state
    when {
        claims == null -> LoadingPlaceholder()
        // The check uses structural equality with an empty list, so any empty list matches,
        // whatever its concrete type.
        claims == emptyList<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem>() -> EmptyPlaceholder()
        else -> DefaultCard(isLoading = showViewAll) {
            SpacerHeight24()

            // take(5) caps the rows and also handles shorter lists, returning all of them when
            // fewer than five exist.
            val claimsToDisplay = claims.take(5)

            claimsToDisplay.forEachIndexed { index, claim ->
                Column(modifier = Modifier
                    .padding(bottom = 24.dp)
                    .fillMaxWidth()) {
                    ClaimCard(claim) {
                        // The claim's id and its client's id go to the caller; the card itself does
                        // not navigate.
                        onClaimItemClicked(claim.id, claim.clientId)
                    }
                    // Every displayed row except the last gets a spacer and divider, and only the
                    // last displayed row can get View All. For 8 claims, rows 0 to 3 get dividers
                    // and row 4 gets the button because 8 >= 6. For exactly 5 claims, row 4 gets
                    // nothing because no claim is hidden.
                    if(index != lastIndex){
                        SpacerHeight24()
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.dividerColor
                        )
                    }else if(claims.size >= 6) {
                        // The button carries no category of its own; ClaimsContent binds
                        // onViewAllClick to the section's ClaimCategory before passing it in.
                        ViewAllButton(onClick = { onViewAllClick() })
                    }
                }
            }
        }
    }
}

/**
 * Wraps the shared loading content in a card with isLoading set, used while a section's list is
 * still null.
 */
@Composable
fun LoadingPlaceholder() =
    DefaultCard(isLoading = true) { LoadingContent() }

/**
 * Wraps the shared empty content in a card with the default loading flag, used when a section's
 * list is empty.
 */
@Composable
fun EmptyPlaceholder() =
    DefaultCard { EmptyContent() }

/**
 * Builds the dashboard body from plain values that ClaimsScreen unpacks from the ui state. While
 * loadingClaim is true the whole body is replaced by a full-screen loading message, and the top
 * bar stays. Otherwise a vertically scrolling column shows the totals, the filters and the three
 * sections in a fixed order.
 */
@Composable
fun ClaimsContent(
    analyticsHelper: ScreenViewTracker,
    count: Int,
    highPrioCount: Int,
    newCount: Int,
    openCount: Int,
    filterList: List<ClaimsFilter>,
    currentFilter: ClaimsFilter,
    highPrioList: List<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem>?,
    autoList: List<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem>?,
    fireList: List<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem>?,
    loadingClaim: Boolean,
    showViewAll: Boolean,
    onFilterChange: (ClaimsFilter) -> Unit,
    onClaimItemClicked: (String, String) -> Unit,
    onViewAllClick: (ClaimCategory) -> Unit,
    onBackPressed: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        // Top bar
        topBar = {
            TopBar(
                title = stringResource(R.string.dashboard_claim_title),
                onBack = onBackPressed
            )
        }
    ) { paddingValues ->
        when {
            // loadingClaim takes priority over everything else, so no counts, filters or sections
            // are composed until it turns false.
            loadingClaim -> LoadingScreen(
                message = stringResource(R.string.loading_claim),
                modifier = Modifier.fillMaxSize()
            )

            else -> {
                // Main content
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    // Claims summary header
                    Text(
                        text = count.toString(),
                        color = AccentColor,
                        style = DisplayStyle
                    )
                    SpacerHeight8()
                    Text(
                        text = stringResource(R.string.dashboard_claim_title),
                        color = MaterialTheme.colorScheme.textPrimary,
                        style = HeadlineStyle
                    )
                    SpacerHeight8()
                    // The high-priority count here, and the new and open counts below, are
                    // interpolated into fixed English text rather than taken from string
                    // resources.
                    Text(
                        text = "$highPrioCount High Priority",
                        color = MaterialTheme.colorScheme.textHighlight,
                        style = SubtitleStyle
                    )
                    SpacerHeight8()
                    Text(
                        text = stringResource(R.string.dashboard_claim_description),
                        color = MaterialTheme.colorScheme.textSecondary,
                        style = BodyStyle
                    )
                    SpacerHeight24()
                    // The new and open counts sit side by side in one vertically centred row, each
                    // preceded by its own image.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.writing_ink),
                            contentDescription = "Writing Ink Image"
                        )
                        SpacerHeight4()
                        Text(
                            text = "$newCount New",
                            color = MaterialTheme.colorScheme.textPrimary,
                            style = SubtitleStyle
                        )
                        SpacerHeight24()
                        Image(
                            painter = painterResource(R.drawable.checklist),
                            contentDescription = "Checklist Image"
                        )
                        SpacerHeight4()
                        Text(
                            text = "$openCount Open",
                            color = MaterialTheme.colorScheme.textPrimary,
                            style = SubtitleStyle
                        )
                    }
                    SpacerHeight16()
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.dividerColor
                    )
                    SpacerHeight16()
                    // One chip is created per entry of filterList, in list order, spread across
                    // the width. A chip appears selected only when it equals currentFilter, and a
                    // click only reports the filter, so the highlight moves once the caller
                    // supplies a new currentFilter.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Filter row
                        filterList.forEach { filter ->
                            FilterChip(
                                selected = currentFilter == filter,
                                onClick = { onFilterChange(filter) },
                                label = { Text(text = filter.name) },
                                colors = FilterChipDefaults.filterChipColors(
                                    containerColor = MaterialTheme.colorScheme.secondary,
                                    labelColor = MaterialTheme.colorScheme.chipLabelColor,
                                    selectedContainerColor = AccentColor,
                                    selectedLabelColor = OnAccentColor
                                )
                            )
                        }
                    }
                    SpacerHeight32()
                    // High Prio Section
                    Text(
                        text = stringResource(R.string.high_prio),
                        color = MaterialTheme.colorScheme.textPrimary,
                        style = TitleStyle
                    )
                    SpacerHeight16()
                    // All sections share the same claim-click callback, while each View All click
                    // is wrapped to report its own category, here HIGH.
                    ClaimsSection(
                        claims = highPrioList,
                        showViewAll = showViewAll,
                        onClaimItemClicked = onClaimItemClicked,
                        onViewAllClick = { onViewAllClick(ClaimCategory.HIGH) }
                    )
                    SpacerHeight32()

                    // Auto Section
                    Text(
                        text = stringResource(R.string.auto),
                        color = MaterialTheme.colorScheme.textPrimary,
                        style = TitleStyle
                    )
                    SpacerHeight16()
                    // Same wiring as the high-priority section, with View All reporting AUTO.
                    ClaimsSection(
                        claims = autoList,
                        showViewAll = showViewAll,
                        onClaimItemClicked = onClaimItemClicked,
                        onViewAllClick = { onViewAllClick(ClaimCategory.AUTO) }
                    )
                    SpacerHeight32()

                    // Fire Section
                    Text(
                        text = stringResource(R.string.fire),
                        color = MaterialTheme.colorScheme.textPrimary,
                        style = TitleStyle
                    )
                    SpacerHeight16()
                    // Same wiring again, with View All reporting FIRE; this is the last block in
                    // the scrolling column.
                    ClaimsSection(
                        claims = fireList,
                        showViewAll = showViewAll,
                        onClaimItemClicked = onClaimItemClicked,
                        onViewAllClick = { onViewAllClick(ClaimCategory.FIRE) }
                    )
                }
            }
        }
    }
}

/**
 * Entry point for the claims screen: it maps DashboardClaimsUiState onto either the dashboard or
 * the full list and forwards every callback unchanged.
 */
@Composable
fun ClaimsScreen(
    analyticsHelper: ScreenViewTracker,
    uiState: DashboardClaimsUiState,
    onFilterChange: (ClaimsFilter) -> Unit,
    onClaimItemClicked: (String, String) -> Unit,
    onViewAllClick: (ClaimCategory) -> Unit,
    onBackPressed: () -> Unit
){
    // The system back gesture is routed to the same onBackPressed as the top bar's back button, so
    // both back paths behave alike on either view.
    BackHandler(onBack = { onBackPressed() })
    // NONE shows the dashboard and any other category shows the full list, so the view switches
    // purely on uiState.typeOfViewAll. Two loading flags are used: loadingClaim hides the whole
    // body, while uiState.loading reaches the section cards only through showViewAll.
    when (uiState.typeOfViewAll) {
        ClaimCategory.NONE -> ClaimsContent(
            analyticsHelper = analyticsHelper,
            count = uiState.numberOfTotalClaims,
            highPrioCount = uiState.numberOfHighPrioClaims,
            newCount = uiState.numberOfNewClaims,
            openCount = uiState.numberOfOpenClaims,
            filterList = uiState.filterList,
            currentFilter = uiState.currentFilter,
            highPrioList = uiState.highPrioClaimsList,
            autoList = uiState.autoClaimsList,
            fireList = uiState.fireClaimsList,
            loadingClaim = uiState.loadingClaim,
            showViewAll = uiState.loading,
            onFilterChange = onFilterChange,
            onClaimItemClicked = onClaimItemClicked,
            onViewAllClick = onViewAllClick,
            onBackPressed = onBackPressed
        )

        else -> ViewAllClaimsScreen(
            currentFilter = uiState.currentFilter,
            typeOfViewAll = uiState.typeOfViewAll,
            fullList = uiState.fullList,
            loadingClaim = uiState.loadingClaim,
            onClaimItemClicked = onClaimItemClicked,
            onBackPressed = onBackPressed
        )
    }
}

/**
 * Shows every claim in fullList for one category under a title built from the filter and category
 * names; for example a filter named X with HIGH gives "X High Priority Claims". The else branch
 * labels AUTO and any other value as "Auto".
 */
@Composable
fun ViewAllClaimsScreen(
    currentFilter: ClaimsFilter,
    typeOfViewAll: ClaimCategory,
    fullList: List<DashboardClaimListTO.ClaimListTOItems.DashboardClaimItem>,
    loadingClaim: Boolean,
    onClaimItemClicked: (String, String) -> Unit,
    onBackPressed: () -> Unit
){
    Scaffold(
        topBar = {
            TopBar(
                title = "${currentFilter.name} ${
                    when (typeOfViewAll) {
                        ClaimCategory.HIGH -> "High Priority"
                        ClaimCategory.FIRE -> "Fire"
                        else -> "Auto"
                    }
                } Claims",
                onBack = onBackPressed
            )
        }
    ) { paddingValues ->
        when {
            // While loadingClaim is true the list is replaced by a full-screen loading message,
            // here given as a literal string rather than the resource used on the dashboard.
            loadingClaim -> LoadingScreen(message = "Loading Claim", modifier = Modifier.fillMaxSize())

            else -> LazyColumn(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp)
            ) {
                // LazyColumn composes only the rows in view, so the whole list is shown without
                // the five-row cap of the sections and without dividers between rows.
                items(fullList) { claim ->
                    ClaimCard(claim) {
                        // A tap reports the same id and client id pair as the dashboard sections,
                        // so the caller handles clicks from both views the same way.
                        onClaimItemClicked(claim.id, claim.clientId)
                    }
                }
            }
        }
    }
}
