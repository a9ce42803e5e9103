/*
 * Compose UI for the opportunities-by-stage report. OpportunitiesScreen shows a tab row above a
 * scrolling list whose items ByStageLazyColumnBuilder adds, and OpportunitiesScaffold shows the
 * full team member list. The chart and team section take nullable data and show a loading card
 * while it is null. Report data and the selected tab come only from ByStageUiState, and tab
 * changes, back presses and view-all requests leave through callbacks, so the caller must supply a
 * new uiState for the screen to change.
 */
package app.reports2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.barchart.ui.BarGraphDataItem
import app.barchart.ui.RowSpacer
import app.barchart.ui.SpacerHeight8
import app.barchart.ui.SpacerHeight24
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import app.office.theme.AppThemeTypography
import app.office.theme.OfficeTheme
import app.office.theme.accentColor
import app.office.theme.bodyTextColor
import app.office.theme.cardBackgroundColor
import app.office.theme.disclaimerTextColor
import app.office.theme.errorColor
import app.office.theme.orangeColor
import app.office.theme.primaryColor
import app.office.theme.primaryDarkColor
import app.reports.ByStageReportViewModel.ByStageTeamMemberItem
import app.reports.ByStageReportViewModel.ByStageUiState
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.R

/**
 * Main by-stage report screen. The selected tab is read from uiState.currentTabIndex and never
 * changed here: a tab click only calls onTabChanged, so the highlight and the list follow the next
 * uiState the caller passes in.
 */
@Composable
fun OpportunitiesScreen(
    analyticsHelper: ScreenViewTracker,
    uiState: ByStageUiState,
    sharedPrefHelper: SharedPrefHelper,
    onTabChanged: (Int) -> Unit,
    sendFeedbackEmail: (String) -> Unit,
    showViewAll: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // Remembered so the scroll position and the coroutine scope survive recomposition; both are
    // handed to ByStageLazyColumnBuilder below.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            AppComponents.HeadingTopBar(
                heading = "Opportunities by Stage",
                onIconOrTextClick = onBackPressed
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black)
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues)
        ) {
            // The indicator and tab objects are built from uiState and invoked at once, the
            // indicator with the tab positions and the tabs with no arguments.
            TabRow(
                selectedTabIndex = uiState.currentTabIndex,
                indicator = { tabPositions -> TabListContent2(uiState)(tabPositions) },
                tabs = { TabSelectionContent(uiState, onTabChanged)() },
            )
            // Use LazyColumn for scrollability
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 16.dp)
            ) {
                // Builds the list items from uiState and applies them to this LazyListScope;
                // showViewAll is passed as onDismiss and analyticsHelper as feedbackState.
                ByStageLazyColumnBuilder(
                    data = uiState,
                    onDismiss = showViewAll,
                    feedbackState = analyticsHelper,
                    onFeedbackText = sendFeedbackEmail,
                    prefHelper = sharedPrefHelper,
                    scope = scope,
                    listState = listState
                )(this)
            }
        }
    }
}

/**
 * Full team member list screen: the system back gesture and the top bar icon both call
 * onBackPressed.
 */
@Composable
fun OpportunitiesScaffold(
    uiState: ByStageUiState,
    onBackPressed: () -> Unit,
) {
    BackHandler { onBackPressed() }

    // The 16.dp horizontal padding is applied before the scaffold padding, so the two insets add
    // up around the list.
    Scaffold(
        topBar = {
            AppComponents.IconTopBar(
                onIconClick = onBackPressed
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black)
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(paddingValues)
        ) {
            TeamMemberListContent(
                uiState = uiState
            )
        }
    }
}

/**
 * Shows a loading card only while data is null; an empty list is not null, so it is passed on as
 * it is.
 */
@Composable
fun OpportunitiesByStageChart(data: List<BarGraphDataItem>?) {
    OfficeTheme.ThemedContent {
        // Five theme colors in a fixed order, passed to ByAssignedCardContent together with the
        // bar data.
        val stageColors = listOf(
            MaterialTheme.colorScheme.primaryColor,
            MaterialTheme.colorScheme.accentColor,
            MaterialTheme.colorScheme.primaryDarkColor,
            MaterialTheme.colorScheme.orangeColor,
            MaterialTheme.colorScheme.errorColor
        )

        AppComponents.LoadingCard(
            containerColor = MaterialTheme.colorScheme.cardBackgroundColor,
            isLoading = data == null,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            ByAssignedCardContent(
                cardTabs = data,
                cardTabStates = stageColors,
            )()
        }
    }
}

/**
 * Team preview card: passes the first four members, the full list and viewAllAction to
 * TabListCardContent.
 */
@Composable
fun AgentTeamSection(teamMembers: List<ByStageTeamMemberItem>?, viewAllAction: () -> Unit) {
    // take(4) returns the whole list when there are fewer than four members, so two members give
    // two; a null list stays null.
    val topFourMembers = teamMembers?.take(4)
    OfficeTheme.ThemedContent {
        // Loading depends on the full list being null, so an empty team still shows the card
        // content rather than the loading state.
        AppComponents.LoadingCard(
            containerColor = MaterialTheme.colorScheme.cardBackgroundColor,
            isLoading = teamMembers == null
        ) {
            TabListCardContent(
                topFourMembers,
                teamMembers,
                viewAllAction
            )()
        }
    }
}

/**
 * One member's block: a bold row with name and total, then one caption row per stage; totals are
 * shown as the text they already hold.
 */
@Composable
fun AgentTeamMemberCard(
    agentTeamMember: ByStageTeamMemberItem
) {
    Column(
        modifier = Modifier.fillMaxWidth(1f)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = agentTeamMember.name,
                color = MaterialTheme.colorScheme.bodyTextColor,
                style = AppThemeTypography.bodyStrongTextStyle
            )
            Text(
                text = agentTeamMember.total,
                color = MaterialTheme.colorScheme.bodyTextColor,
                style = AppThemeTypography.bodyStrongTextStyle
            )
        }
        // When listOfStages is null the spacer and stage rows are skipped; an empty list still
        // draws the 8dp spacer.
        agentTeamMember.listOfStages?.let { stages ->
            SpacerHeight8()
            stages.forEach {
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = it.name,
                        color = MaterialTheme.colorScheme.disclaimerTextColor,
                        style = AppThemeTypography.captionNormalTextStyle
                    )
                    Text(
                        text = it.total,
                        color = MaterialTheme.colorScheme.disclaimerTextColor,
                        style = AppThemeTypography.captionNormalTextStyle
                    )
                }
                // Follows every stage row, the last one included.
                RowSpacer()
            }
        }
    }
}

/**
 * The full team member list of the by-stage report (View All): the title, then each member's card
 * with a divider between members.
 */
fun LazyListScope.TeamMemberListContent(uiState: ByStageUiState) {
    // The title is a stored composable from ByStageComposableCache, passed straight in as the item
    // content.
    item(content = ByStageComposableCache.byStageTeamMembersTitle)
    // A null member list is treated as empty, leaving only the title.
    val members = uiState.listOfTeamMembers.orEmpty()
    itemsIndexed(members) { index, member ->
        AgentTeamMemberCard(member)
        // Separators go only between members: with three members lastIndex is 2, so indices 0 and
        // 1 get one and the last gets none.
        if (index < members.lastIndex) {
            SpacerHeight24()
            AppComponents.DividerComponent(Modifier.fillMaxWidth())
            SpacerHeight24()
        }
    }
}
