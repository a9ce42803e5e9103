/*
 * Builds the quote report: a summary card of totals, a bar-graph card of quotes per team member,
 * and the screen that hosts the list items. The screen reads uiState from QuoteReportViewModel and
 * a saveable boolean toggle. While the toggle is false it shows a top bar, tabs keyed by
 * currentTabIndex and a lazy list of item helpers. While it is true it swaps in the full team
 * member list, whose back action clears the toggle again.
 */
package app.reports2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SharedPrefHelper
import app.office.theme.AppTheme
import app.office.theme.ThemeColors
import app.barchart.ui.AppComponents
import app.barchart.ui.BarGraphDataItem
import app.reports.QuoteReportViewModel
import app.analytics.ScreenViewTracker

/**
 * Card builders and detail-screen helpers for quote report sections.
 */
object QuoteReportCards {

    /**
     * avgAmount is shown as the total-quotes value and avgDays as the average days to quote, both
     * via toString. totalPremium is passed through already formatted.
     */
    @Composable
    fun showQuoteSummaryCard(
        avgAmount: Int,
        totalPremium: String,
        avgDays: Int,
        daysLeft: Int? = null,
    ) {
        AppComponents.TitledCard(
            imageId = R.drawable.ic_closed_won,
            title = stringResource(R.string.title_of_quote_office_card),
            content = {
                AppComponents.PrimaryStatRow(
                    title = stringResource(R.string.total_quotes),
                    value = avgAmount.toString(),
                )
                AppComponents.PrimaryStatRow(
                    title = stringResource(R.string.total_premium),
                    value = totalPremium,
                )
                AppComponents.SecondaryStatRow(
                    title = stringResource(R.string.average_days_to_quote),
                    value = avgDays.toString(),
                )
                if (daysLeft != null) {
                    // The divider and the days-left row appear only when daysLeft is non-null, so
                    // the default null gives a card of three rows.
                    AppComponents.CardDivider()
                    AppComponents.SecondaryStatRow(
                        title = stringResource(R.string.days_left),
                        value = daysLeft.toString(),
                    )
                }
            },
        )
    }

    /**
     * A null list means data is not there yet: the card shows its loading state and
     * QuoteListCardContent draws nothing. An empty list is not loading and still goes to
     * drawBarGraph.
     */
    @Composable
    fun showTeamMemberBreakdown(
        quotesPerTeamMember: List<BarGraphDataItem>?,
    ) {
        AppTheme {
            // The three bar colors are read from the theme inside AppTheme, so they follow the
            // current color scheme.
            val colors = listOf(
                ThemeColors.barColorFirst(MaterialTheme.colorScheme),
                ThemeColors.barColorSecond(MaterialTheme.colorScheme),
                ThemeColors.barColorThird(MaterialTheme.colorScheme),
            )
            AppComponents.DefaultCard(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                containerColor = ThemeColors.cardBackgroundColor(MaterialTheme.colorScheme),
                isLoading = quotesPerTeamMember == null,
                content = { QuoteListCardContent(quotesPerTeamMember, colors)(this) },
            )
        }
    }

    /**
     * Callers may pass their own viewModel, or hiltViewModel() supplies one. onBackPressed serves
     * only the report's top bar, not the team member screen.
     */
    @Composable
    fun showQuotesByTeamMemberScreen(
        viewModel: QuoteReportViewModel = hiltViewModel(),
        analyticsHelper: ScreenViewTracker,
        sharedPrefHelper: SharedPrefHelper,
        onBackPressed: () -> Unit,
    ) {
        // Held here so the feedback item can scroll this same list, using the coroutine scope
        // below.
        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        // collectAsState recomposes the screen on each new uiState. .value reads a snapshot for
        // this pass.
        val uiState = viewModel.uiState.collectAsState().value
        // rememberSaveable keeps the toggle across configuration changes, and ExpandedStateFactory
        // starts it at false.
        val showTeamMember = rememberSaveable(init = ExpandedStateFactory.DEFAULT)

        // The team member screen replaces the report while the toggle is set
        if (showTeamMember.value) {
            // The full list renders only when listOfTeamMembers is non-null. Tab 0 counts as month
            // to date, and back resets the toggle rather than leaving the report.
            uiState.listOfTeamMembers?.let { items ->
                ReportTeamMemberViewAll(
                    isMonthToDate = uiState.currentTabIndex == 0,
                    title = stringResource(R.string.quotes_by_team_member_title),
                    listOfTeamMembers = items,
                    analyticsHelper = analyticsHelper,
                    screenId = 1280,
                    onBackPressed = { showTeamMember.value = false },
                )
            }
        } else {
            Scaffold(
                topBar = {
                    AppComponents.TopBar(
                        title = stringResource(R.string.quote_report_title),
                        onBack = { onBackPressed() },
                    )
                },
                containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
                content = { paddingValues ->
                    Column(modifier = Modifier.padding(paddingValues)) {
                        // The selected tab comes from uiState. The indicator only reads state,
                        // while TabButtonsContent also receives the viewModel.
                        TabRow(
                            selectedTabIndex = uiState.currentTabIndex,
                            indicator = { tabPositions -> TabsContentLambda(uiState)(tabPositions) },
                            tabs = { TabButtonsContent(uiState, viewModel)() },
                        )
                        // weight(1f) gives the list the height left under the tabs, so it scrolls
                        // inside the Column instead of measuring unbounded.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(horizontal = 16.dp),
                            state = listState,
                            content = {
                                // The order sets the indices the feedback card scrolls by.
                                item { LobItemContent(uiState)() }
                                item { QuotesByLobItemContent(uiState)() }
                                item { QuotesByTeamMemberItem(uiState, showTeamMember) }
                                item { QuoteFeedbackLazyItem(viewModel, analyticsHelper, sharedPrefHelper, coroutineScope, listState) }
                            },
                        )
                    }
                },
            )
        }
    }
}
