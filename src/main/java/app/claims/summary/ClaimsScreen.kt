/*
 * Renders an account's claims summary in Compose from a ClaimsSummaryViewModel UI state.
 * claimsContent is the entry point: four view-more flags, checked in a fixed order, select a
 * full-screen claimsList, and when none is set it shows accountClaimsContent, a two-tab Auto/Fire
 * screen. Each tab splits its claims with claimSections into Open and Closed cards, each showing
 * up to five claimCard rows and a view-more link whose click is reported upward through
 * showViewMore. The selected tab is written back into the state's currentTab, so it is restored
 * when a full list closes.
 */
package app.claims.summary

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.claims.viewmodel.ClaimsSummaryViewModel
import app.barchart.ui.AppComponents.TopBar
import app.barchart.ui.AppComponents.loadingIndicator
import app.barchart.ui.DropdownCard
import app.barchart.ui.PolicyVisibility
import app.barchart.ui.ViewMoreLink
import com.quarebex.elbevex.R

/**
 * Only the first true flag, in the order auto-open, auto-closed, fire-open, fire-closed, decides
 * the screen, and each branch passes the whole auto or fire list, unpartitioned, to claimsList. If
 * the chosen list is null, that branch draws nothing.
 */
@Composable
fun claimsContent(
    uiValue: ClaimsSummaryViewModel.ClaimsSummaryUiState,
    onClaimClick: (String) -> Unit,
    tabAnalytics: (Int) -> Unit,
    showViewMore: (Boolean, Boolean) -> Unit,
    closeViewMore: () -> Unit,
    onBackPressed: () -> Unit
) {
    val claimAuto = uiValue.autoList
    val claimFire = uiValue.fireList
    if (uiValue.viewMoreAutoOpen) {
        claimAuto?.let {
            claimsList(
                "Open Claims",
                it,
                { closeViewMore() },
                onClaimClick
            )
        }
    } else if (uiValue.viewMoreAutoClosed) {
        claimAuto?.let {
            claimsList(
                "Closed Claims",
                it,
                { closeViewMore() },
                onClaimClick
            )
        }
    } else if (uiValue.viewMoreFireOpen) {
        claimFire?.let {
            claimsList(
                "Open Claims",
                it,
                { closeViewMore() },
                onClaimClick
            )
        }
    } else if (uiValue.viewMoreFireClosed) {
        claimFire?.let {
            claimsList(
                "Closed Claims",
                it,
                { closeViewMore() },
                onClaimClick
            )
        }
    } else {
        // onTabChanged writes the index straight into uiValue.currentTab, which comes back as
        // initialTab when this screen is composed again after a full list closes.
        accountClaimsContent(
            initialTab = uiValue.currentTab,
            isLoading = uiValue.loading,
            onBackPressed = { onBackPressed() },
            autoList = claimAuto,
            fireList = claimFire,
            tabAnalytics = tabAnalytics,
            onClaimClick = onClaimClick,
            onTabChanged = { uiValue.currentTab = it},
            onViewMoreClick = showViewMore,
        )
    }
}

/**
 * Tab index 0 is Auto and 1 is Fire. On the Auto tab the section flag (true for Open, false for
 * Closed) goes in the first argument of onViewMoreClick and on the Fire tab in the second, with
 * false in the other; for example, View more under Fire's Open card calls onViewMoreClick(false,
 * true).
 */
@Composable
fun accountClaimsContent(
    initialTab: Int = 0,
    isLoading: Boolean,
    onBackPressed: () -> Unit,
    autoList: List<ClaimsSummaryItem>?,
    fireList: List<ClaimsSummaryItem>?,
    tabAnalytics: (Int) -> Unit,
    onClaimClick: (String) -> Unit,
    onTabChanged: (Int) -> Unit,
    onViewMoreClick: (Boolean, Boolean) -> Unit,

) {
    // remember reads initialTab only when this call enters composition, so later changes to
    // initialTab do not move the tab; clicks update this copy and report it through onTabChanged.
    var selectedTab by remember { mutableStateOf(initialTab) }
    val tabs = listOf("Auto", "Fire")

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TopBar("Account Claims", { onBackPressed() }) },
        contentColor = colorResource(id = R.color.elbeVexBackgroundKhaki)
    ) { paddingValues ->
        Column(
            Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(colorResource(id = R.color.elbeVexBackgroundKhaki))){

            // The indicator indexes tabPositions with selectedTab, so initialTab must be 0 or 1,
            // or the lookup goes out of bounds.
            TabRow(
                selectedTabIndex = selectedTab,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[selectedTab]))
                }
            ) {
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTab == index,
                        onClick = {
                            selectedTab = index
                            onTabChanged(index)
                        },
                        text = { Text(text = title) }
                    )
                }
            }

            // While loading, the tabs still switch, but either tab shows the same indicator in
            // place of its list.
            if (isLoading) {
                loadingIndicator("Loading Claims", Modifier.fillMaxSize())
            }
            else {
                // Fixed at true, so a view-more link appears whenever a section holds more than
                // five claims.
                val viewMore = true
                if (selectedTab == 0) {
                    // Auto
                    if (!autoList.isNullOrEmpty()) {
                        // A null or empty list goes to the empty-state message instead, so
                        // claimSections always gets at least one claim here.
                        claimSections(autoList, viewMore, onClaimClick = onClaimClick, onViewMoreClick = { onViewMoreClick(it, false) })

                    } else {
                        noAutoClaims()
                    }
                } else {
                    // Fire
                    if (!fireList.isNullOrEmpty()) {
                        claimSections(fireList, viewMore, onClaimClick = onClaimClick, onViewMoreClick = { onViewMoreClick(false, it) })
                    } else {
                        noFireClaims()
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))
            }


        }
    }
}

/**
 * The whole card reports claim.claimNumber to onClaimClick. Status text and arrow share one
 * colour: red for open claims, grey otherwise.
 */
@Composable
fun claimCard(
    claim: ClaimsSummaryItem,
    onClaimClick: (String) -> Unit
) {

    Column(modifier = Modifier.clickable { onClaimClick(claim.claimNumber) }) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                Text(
                    text = claim.claimNumber,
                    color = colorResource(R.color.mmo_red),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(modifier = Modifier.padding(start = 6.dp))
                    // weight(1f) gives the status whatever width the inner row has left after the
                    // spacer and arrow are measured.
                    Text(
                        text = claim.status,
                        modifier = Modifier.weight(1f),
                        color = if (claim.open) colorResource(R.color.mmo_red) else colorResource(R.color.text_grey_2),
                        overflow = TextOverflow.Ellipsis,
                    )
                    Image(
                        painter = painterResource(R.drawable.right_carrot),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(
                            if (claim.open) colorResource(R.color.mmo_red) else colorResource(R.color.text_grey_2)
                        ),
                    )
                }
            }
            Text(
                text = claim.title,
                color = colorResource(R.color.text),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis
            )
            // The second title line appears only when title2 is non-null.
            claim.title2?.let {
                Text(text = it, color = colorResource(R.color.text), overflow = TextOverflow.Ellipsis)
            }

            Spacer(modifier = Modifier.height(4.dp))

            Text("Date of Loss: ${claim.dateOfLoss}", color = colorResource(R.color.text_grey))
            Text("Catastrophe: ${claim.catastrophe}", color = colorResource(R.color.text_grey))

            // drivableIndicator is a string resource id resolved with stringResource; the line is
            // left out when it is null.
            claim.drivableIndicator?.let {
                Text("Drivable: ${stringResource(it)}", color = colorResource(R.color.text_grey))
            }
        }
    }
}


/**
 * partition on open puts open claims in first and closed ones in second, each keeping the list's
 * order. A null list gives null parts, so only the 20 dp spacer is drawn. openAction and
 * closedAction default to no-ops and go to the cards' onClick; callers in this file leave them
 * unset.
 */
@Composable
fun claimSections(
    list: List<ClaimsSummaryItem>?,
    showViewMore: Boolean,
    openAction: () -> Unit = {},
    closedAction: () -> Unit = {},
    onClaimClick: (String) -> Unit,
    onViewMoreClick: (Boolean) -> Unit,
) {
    val partitioned = list?.partition { it.open }

    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        val openClaims = partitioned?.first
        if (!openClaims.isNullOrEmpty()) {
            // The Open card is passed PolicyVisibility.VISIBLE; the Closed card passes no state
            // and takes DropdownCard's default.
            DropdownCard(
                title = "Open",
                state = PolicyVisibility.VISIBLE,
                onClick = openAction
            ) {
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    // only the first five claims are shown here
                    openClaims.forEachIndexed { index, claim ->
                        if (index < 5) {
                            claimCard(claim, onClaimClick)
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                    // For example, seven open claims show cards 0 to 4 plus this link, while
                    // exactly five show all five and no link. The link reports true, meaning the
                    // Open section.
                    if (openClaims.size > 5 && showViewMore) {
                        ViewMoreLink { onViewMoreClick(true) }
                    }
                }
            }
        }

        // Drawn even when a section is empty, so a lone Closed card still sits 20 dp below the
        // top.
        Spacer(modifier = Modifier.height(20.dp))

        val closedClaims = partitioned?.second
        if (!closedClaims.isNullOrEmpty()) {
            DropdownCard(
                title = "Closed",
                onClick = closedAction
            ) {
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    // Same five-card cap as the Open section; the link below reports false for the
                    // Closed section.
                    closedClaims.forEachIndexed { index, claim ->
                        if (index < 5) {
                            claimCard(claim, onClaimClick)
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                    if (closedClaims.size > 5 && showViewMore) {
                        ViewMoreLink { onViewMoreClick(false) }
                    }
                }
            }
        }
    }
}

/**
 * Unlike claimSections, this list has no cap and no spacer between cards; LazyColumn composes
 * cards only as they scroll into view. BackHandler routes the system back gesture to the same
 * onBackPressed as the top bar, which claimsContent wires to closeViewMore, so back returns to the
 * tabs.
 */
@Composable
fun claimsList(title: String, list: List<ClaimsSummaryItem>, onBackPressed: () -> Unit, onClaimClick: (String) -> Unit) {
    BackHandler(enabled = true) { onBackPressed() }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TopBar(title, { onBackPressed() }) },
        contentColor = colorResource(id = R.color.elbeVexBackgroundKhaki)
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            Spacer(modifier = Modifier.height(16.dp))
            LazyColumn(
                modifier = Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_OffBlack))
            ) {
                items(list) { claim ->
                    claimCard(claim, onClaimClick)
                }
            }
        }
    }
}

/**
 * Centred message filling the space under the tabs, shown when the Auto list is null or empty.
 */
@Composable
fun noAutoClaims() {
    Box(Modifier.fillMaxSize()) {
        Text(
            "No Auto Claims for this Account",
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(R.color.text),
        )
    }
}

/**
 * The Fire counterpart of noAutoClaims, shown when the Fire list is null or empty.
 */
@Composable
fun noFireClaims() {
    Box(Modifier.fillMaxSize()) {
        Text(
            "No Fire Claims for this Account",
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(R.color.text),
        )
    }
}
