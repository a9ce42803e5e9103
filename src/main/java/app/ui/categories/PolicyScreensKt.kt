/*
 * Shows a loading view until the collected state says loading is done, then shows the policy
 * groups from a map whose keys are tab titles and whose values are lists of groups.
 * PolicyAccountsScreen reads the view model's state and passes the map, the starting tab and the
 * tab-change callback to PolicyTabs. PolicyTabs keeps its own selected tab index and reports each
 * tap back through onTabChanged. It renders every summary item with PolicyItemRow. Only items
 * whose lob is "F" or "A" get a click handler, which routes to the fire or auto details callback.
 */
package app.ui.categories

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
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.barchart.ui.AppComponents
import app.policy.PolicyListViewModel
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.NameFormatter

@Composable
fun PolicyAccountsScreen(
    viewModel: PolicyListViewModel,
    goToFireDetails: (PolicyListViewModel.PolicySummaryItem) -> Unit,
    goToAutoDetails: (PolicyListViewModel.PolicySummaryItem) -> Unit,
    onBackPressed: () -> Unit,
) {
    // A fresh default PolicySummaryUIState is shown until the flow emits its first value.
    val state by viewModel.uiState.collectAsState(PolicyListViewModel.PolicySummaryUIState())
    Scaffold(
        topBar = {
            AppComponents.ScreenTopBar("Active Policies & Accounts", onBackPressed)
        },
        containerColor = colorResource(id = R.color.elbeVexBackgroundKhaki),
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
            ) {
                if (state.loading) {
                    AppComponents.LoadingView(loadingMessage = "Loading Policies", modifier = Modifier.fillMaxSize())
                } else {
                    // onTabChanged is bound to the state instance read in this composition, so tab
                    // changes are reported to that object.
                    PolicyTabs(
                        mapOfTabs = state.mapOfPolicies,
                        currentTab = state.currentTab,
                        onTabChanged = state::onTabChanged,
                        goToDetails = { item ->
                            if (item.lob == "F") {
                                // Any lob other than "F" or "A" falls through with no navigation,
                                // though PolicyTabs gives such rows no click handler anyway.
                                goToFireDetails.invoke(item)
                            } else if (item.lob == "A") {
                                goToAutoDetails.invoke(item)
                            }
                        }
                    )
                }
            }
        }
    )
}

@Composable
fun PolicyItemRow(
    item: PolicyListViewModel.PolicySummaryItem,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .background(
                color = colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack),
                shape = RectangleShape
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable {
                // The clickable modifier is attached even when onClick is null, and a tap then
                // does nothing.
                onClick?.invoke()
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the text column all width left over after the optional chevron, so the
        // chevron stays at the right edge.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = item.policyNumber,
                color = colorResource(id = R.color.mmo_red),
                fontSize = 14.sp
            )
            Text(
                text = item.policyTitle,
                color = colorResource(id = R.color.text),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The raw policyType is passed through NameFormatter before display, while the other
            // fields are shown as they are.
            Text(
                text = NameFormatter.formatPolicyType(item.policyType),
                color = colorResource(id = R.color.text_light_grey_1),
                fontSize = 12.sp
            )
            Text(
                text = item.policyStatus,
                color = colorResource(id = R.color.text_light_grey_1),
                fontSize = 12.sp
            )
        }
        // The chevron appears only for rows that were given a click handler, which marks which
        // rows navigate.
        if (onClick != null) {
            Icon(
                painter = painterResource(id = R.drawable.right_carrot),
                contentDescription = "Go To Detail",
                tint = colorResource(id = R.color.text)
            )
        }
    }
}

@Composable
fun PolicyTabs(
    mapOfTabs: Map<String, List<PolicyListViewModel.PolicyList>>,
    currentTab: Int = 0,
    onTabChanged: (Int) -> Unit,
    goToDetails: (PolicyListViewModel.PolicySummaryItem) -> Unit,
) {
    // More than one key shows a tab row, exactly one key shows its list without tabs, and an empty
    // map shows a message.
    if (mapOfTabs.keys.size > 1) {
        // remember has no key, so currentTab only seeds the first composition; a later different
        // currentTab does not move the selection.
        val selectedTab = remember {
            mutableIntStateOf(currentTab)
        }
        // Tab indices follow the map's key iteration order. The list lookup below uses the same
        // order over values, so for keys [Auto, Fire] and a selected index of 1 the second values
        // list is shown.
        TabRow(
            selectedTabIndex = selectedTab.intValue,
            indicator = { listOfTabs ->
                AppComponents.TabIndicator(listOfTabs, selectedTab.intValue)
            },
            tabs = {
                mapOfTabs.keys.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTab.intValue == index,
                        onClick = {
                            selectedTab.intValue = index
                            onTabChanged.invoke(index)
                        },
                        text = { Text(title) },
                        modifier = Modifier.background(
                            color = colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack),
                            shape = RectangleShape
                        )
                    )
                }
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
        LazyColumn {
            // elementAtOrNull turns an index past the last tab, such as a starting currentTab of 3
            // with two tabs, into an empty list rather than an exception.
            val list = mapOfTabs.values.elementAtOrNull(selectedTab.intValue) ?: emptyList()
            // Each PolicyList becomes one lazy item keyed by its hashCode, and all of that group's
            // rows are composed together inside that single item.
            items(items = list, key = { policyList -> policyList.hashCode() }) { policyList ->
                policyList.items.forEach { policySummaryItem ->
                    PolicyItemRow(
                        item = policySummaryItem,
                        onClick = if (policySummaryItem.lob == "F" || policySummaryItem.lob == "A") {
                            { goToDetails.invoke(policySummaryItem) }
                        } else {
                            // A null handler here leaves the row without a chevron and makes a tap
                            // do nothing.
                            null
                        }
                    )
                }
            }
        }
    } else if (mapOfTabs.keys.isNotEmpty()) {
        Spacer(modifier = Modifier.height(8.dp))
        LazyColumn {
            // With a single key, its only value list is shown, and the fallback to an empty list
            // never applies.
            val list = mapOfTabs.values.firstOrNull() ?: emptyList()
            items(items = list, key = { policyList -> policyList.hashCode() }) { policyList ->
                policyList.items.forEach { policySummaryItem ->
                    PolicyItemRow(
                        item = policySummaryItem,
                        onClick = if (policySummaryItem.lob == "F" || policySummaryItem.lob == "A") {
                            { goToDetails.invoke(policySummaryItem) }
                        } else {
                            null
                        }
                    )
                }
            }
        }
        // Together with the trailing spacer after the branches, this leaves 16dp below the
        // single-key list.
        Spacer(modifier = Modifier.height(8.dp))
    } else {
        // fillMaxSize lets the message be centered in the whole content area.
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Text(
                text = "This account does not have any Active Policies or Accounts.",
                modifier = Modifier.align(alignment = Alignment.Center),
                color = colorResource(id = R.color.text)
            )
        }
    }
    // Runs after every branch, including the empty-map message.
    Spacer(modifier = Modifier.height(8.dp))
}
