/*
 * Renders the applications-submitted report in one of two full-screen modes, chosen by a saveable
 * flag: the team-member list, or the tabbed report. The view model's uiStateFlow supplies the
 * state on each recomposition. The tab row and the lazy list are filled by helper content builders
 * that get that same state, along with the view model and, for the list, the flag, scope and list
 * state. ReportingUpdatesItem draws the report's head inside that list.
 */
package app.reports2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight32
import app.office.theme.OfficeTheme
import app.office.theme.OfficeTypography
import app.reports.AppSubmittedViewModel
import app.reports.AppSubmittedViewModel.AppsReportUiState
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SharedPrefHelper

/**
 * The applications-submitted report: tabs for this month and year to date, the office summary,
 * submissions by line of business and by team member (View All opens the full list), and the
 * feedback card.
 */
@Composable
fun AppsSubmittedScreen(
    viewModel: AppSubmittedViewModel,
    analyticsHelper: ScreenViewTracker,
    sharedPrefHelper: SharedPrefHelper,
    onBackPressed: () -> Unit,
) {
    // One list state object goes both to the LazyColumn and to its content builder, together with
    // the coroutine scope, so both work on the same list.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Reading .value from collectAsState means every new state from the flow recomposes the whole
    // screen.
    val uiState = viewModel.uiStateFlow.collectAsState().value
    // rememberSaveable keeps the View All flag across configuration changes; its starting value
    // comes from ExpandedStateFactory.DEFAULT.
    val showTeamMembers = rememberSaveable(init = ExpandedStateFactory.DEFAULT)

    // The list is read into a local so that the null check below can pass it on as non-null.
    val teamMembers = uiState.listOfTeamMembers
    // The full list needs both the flag and a list. If the flag is set but the list is null, the
    // report stays on screen.
    if (showTeamMembers.value && teamMembers != null) {
        // Tab 0 counts as month to date and any other index as year to date. Back only clears the
        // flag, which returns to the report instead of calling onBackPressed.
        ReportTeamMemberViewAll(
            isMonthToDate = uiState.currentTabIndex == 0,
            title = stringResource(R.string.apps_submitted_by_team_member_title),
            listOfTeamMembers = teamMembers,
            analyticsHelper = analyticsHelper,
            screenId = 1184,
            onBackPressed = { showTeamMembers.value = false },
        )
    } else {
        Scaffold(
            topBar = { AppComponents.TopBar(title = stringResource(R.string.apps_submitted_title), onBack = onBackPressed) },
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
        ) { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) {
                // The indicator and tab builders return composable lambdas, which are invoked
                // here; the indicator's lambda is given the tab positions.
                TabRow(
                    selectedTabIndex = uiState.currentTabIndex,
                    indicator = { tabPositions -> TabListContent(uiState)(tabPositions) },
                    tabs = { TabRowContent(uiState, viewModel)() },
                )
                // weight(1f) gives the list whatever height the Column has left below the tab row.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    state = listState,
                    content = ReportScreenLazyColumnContent(uiState, showTeamMembers, viewModel, analyticsHelper, sharedPrefHelper, coroutineScope, listState),
                )
            }
        }
    }
}

/** The report's head: the nightly-update note and the office's submissions, average and days left. */
@Composable
fun LazyItemScope.ReportingUpdatesItem(summary: AppsReportUiState) {
    SpacerHeight24()
    Text(
        text = stringResource(R.string.ecrm_reporting_data_updates_nightly),
        color = OfficeTheme.textColor(MaterialTheme.colorScheme),
        style = OfficeTypography.cardBodyStyle,
    )
    SpacerHeight32()
    AppComponents.TitledCard(R.drawable.ic_closed_won, stringResource(R.string.apps_submitted_title)) {
        // The submitted count and the average are shown by calling toString on them, with no
        // formatting.
        AppComponents.PrimaryStatRow(stringResource(R.string.app_submitted_stage), summary.submitted.toString())
        AppComponents.SecondaryStatRow(stringResource(R.string.apps_submitted_average), summary.avgDays.toString())
        // The divider and the days-left row appear together, and only when daysLeft is not null.
        if (summary.daysLeft != null) {
            AppComponents.CardDivider()
            AppComponents.SecondaryStatRow(stringResource(R.string.days_left), summary.daysLeft.toString())
        }
    }
}
