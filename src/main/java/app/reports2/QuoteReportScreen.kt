/*
 * Renders the by-assigned opportunities report: a tabbed screen whose scrolling list holds a
 * closed-won summary, closed won per line of business, a team member section and a feedback card,
 * plus the row and ring composables for line-of-business and closed-won cards. QuoteReportScreen
 * owns a saveable showViewAll flag and passes it to the team member card's View All action inside
 * byAssignedReportItems. While the flag is true, ReportTeamMemberViewAll replaces the whole
 * Scaffold, and its back callback clears the flag. All data is read from ByAssignedUiState, where
 * selectedTab 0 is treated as month-to-date. Tab changes and feedback text leave only through the
 * onTabChanged and sendFeedbackEmail callbacks.
 */
package app.reports2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SharedPrefHelper
import app.reports.ByAssignedReportViewModel.ByAssignedUiState
import app.reports.ByAssignedReportViewModel.ByAssignedLobItem
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight32
import kotlinx.coroutines.CoroutineScope
import theme.ReportTitleStyle
import theme.reportTitleText
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.theme.ElbeVexTheme
import app.theme.OfficeTypography
import app.theme.ProgressColorDark
import app.theme.ProgressColorLight
import app.theme.cardBackground
import app.theme.primaryTextColor
import app.theme.progressTrackColor
import app.theme.secondaryTextColor

/**
 * Shows one LineOfBusinessRow per item inside a themed report card; a null list puts the card in
 * its loading state, while an empty list gives a non-loading card with no rows.
 */
@Composable
fun LineOfBusinessList(list: List<ByAssignedLobItem>?) {
    ElbeVexTheme {
        AppComponents.ReportCardBody(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 24.dp),
            backgroundColor = MaterialTheme.colorScheme.cardBackground,
            isLoading = list == null,
            horizontalAlignment = Alignment.CenterHorizontally,
            contentModifier = Modifier.fillMaxWidth()
        ) {
            list?.forEach { lob -> LineOfBusinessRow(lob = lob) }
        }
    }
}

/**
 * Apart from uiState, the screen holds only the scroll position, a coroutine scope and the
 * view-all flag, and it hands all of them down to the list items.
 */
@Composable
fun QuoteReportScreen(
    uiState: ByAssignedUiState,
    analyticsHelper: ScreenViewTracker,
    sharedPrefHelper: SharedPrefHelper,
    onTabChanged: (Int) -> Unit,
    sendFeedbackEmail: (String) -> Unit,
    onBackPressed: () -> Unit,
) {
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // FalseStateProvider starts the flag at false; rememberSaveable keeps it across configuration
    // changes, and the never-equal policy makes each write, even of the same value, notify
    // readers.
    val showViewAllScreen = rememberSaveable(init = FalseStateProvider)

    if (showViewAllScreen.value) {
        // The full team member list replaces the report while "view all" is open
        val teamMembers = uiState.listOfTeamMembers
        // While the member list is null nothing is drawn here, and the report stays hidden until
        // the data arrives.
        if (teamMembers != null) {
            // Back here only clears the flag, which returns to the Scaffold below; it does not
            // call onBackPressed.
            ReportTeamMemberViewAll(
                isMonthToDate = uiState.selectedTab == 0,
                title = stringResource(R.string.closed_won_count_by_team_member),
                listOfTeamMembers = teamMembers,
                analyticsHelper = analyticsHelper,
                screenId = 1281,
                onBackPressed = {
                    showViewAllScreen.value = false
                }
            )
        }
    } else {
        Scaffold(
            topBar = {
                AppComponents.TopBarContent("Opportunities by Assigned", onBackPressed)
            },
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
            content = { paddingValues ->
                Column(modifier = Modifier.padding(paddingValues)) {
                    // The selected tab drives both the indicator and the chips; onTabChanged goes
                    // to FeedbackChipRowComposable, so the selection moves only after the caller
                    // updates uiState.
                    TabRow(
                        selectedTabIndex = uiState.selectedTab,
                        indicator = { listOfTabs -> TabListContent3(listOfTabs, uiState) },
                        tabs = { FeedbackChipRowComposable(uiState, onTabChanged) }
                    )
                    // weight(1f) gives the list the height left under the tab row, so it scrolls
                    // inside the screen instead of being measured as unbounded.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(horizontal = 16.dp),
                        state = lazyListState
                    ) {
                        // The list state and scope are passed into the items, so the feedback item
                        // works with the same list that is on screen.
                        byAssignedReportItems(
                            uiState,
                            showViewAllScreen,
                            analyticsHelper,
                            sendFeedbackEmail,
                            sharedPrefHelper,
                            coroutineScope,
                            lazyListState
                        )
                    }
                }
            }
        )
    }
}

/**
 * A themed closed-won card: isProgressEnabled is handed to the card as its loading flag, and the
 * content is the WeightedProgress ring.
 */
@Composable
fun WeightedSection(
    percentage: Float,
    totalQuoted: Int,
    totalCreated: Int,
    isProgressEnabled: Boolean
) {
    ElbeVexTheme {
        AppComponents.ReportCardBody(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(vertical = 24.dp),
            backgroundColor = MaterialTheme.colorScheme.cardBackground,
            isLoading = isProgressEnabled,
            horizontalAlignment = Alignment.CenterHorizontally,
            contentModifier = Modifier.fillMaxWidth()
        ) {
            // WeightedProgress takes totalCreated before totalQuoted, so the argument order here
            // differs from this function's own parameter order.
            WeightedProgress(percentage, totalCreated, totalQuoted)
        }
    }
}

/**
 * One line-of-business block: the name with won/created on the right, a bar filled by percent, and
 * the percent as a whole number below.
 */
@Composable
fun LineOfBusinessRow(lob: ByAssignedLobItem) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(text = lob.name, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.primaryTextColor, fontSize = 16.sp)
            Text(
                buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = MaterialTheme.colorScheme.primaryTextColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // The won count and slash are bold, followed by a lighter, smaller created
                        // count, so won 3 of created 7 reads 3/7.
                        append("${lob.won}/")
                    }
                    withStyle(
                        SpanStyle(
                            color = MaterialTheme.colorScheme.secondaryTextColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    ) {
                        append(lob.created.toString())
                    }
                }
            )
        }
        // percent is used as a 0-to-1 fraction here and multiplied by 100 for the label; the bar
        // colour comes from the system dark setting and the track colour from the theme's colour
        // scheme.
        LinearProgressIndicator(
            progress = { lob.percent },
            modifier = Modifier
                .height(16.dp)
                .fillMaxWidth(),
            color = if (isSystemInDarkTheme()) ProgressColorDark else ProgressColorLight,
            trackColor = MaterialTheme.colorScheme.progressTrackColor,
            strokeCap = StrokeCap.Round
        )
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.progress),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.secondaryTextColor,
                style = OfficeTypography.caption
            )
            // toInt truncates toward zero, so a percent of 0.456 shows 45%, not 46%.
            Text(
                text = "${(lob.percent * 100).toInt()}%",
                color = MaterialTheme.colorScheme.primaryTextColor,
                style = OfficeTypography.caption
            )
        }
    }
}

/** The closed-won ring: [percentage] of the ring, and won of created below it. */
@Composable
fun ColumnScope.WeightedProgress(percentage: Float, totalCreated: Int, totalQuoted: Int) {
    // ClosedWonCardContent returns a ColumnScope extension that is called at once on this column;
    // totalQuoted and totalCreated swap places on the way in.
    ClosedWonCardContent(percentage, totalQuoted, totalCreated)(this)
}

/**
 * The by-assigned report's items: the closed-won overview, closed won by line of business, by team
 * member (View All opens the full list), and the feedback card.
 */
fun LazyListScope.byAssignedReportItems(
    uiState: ByAssignedUiState,
    showViewAll: MutableState<Boolean>,
    analyticsHelper: ScreenViewTracker,
    sendFeedbackEmail: (String) -> Unit,
    sharedPrefHelper: SharedPrefHelper,
    scope: CoroutineScope,
    listState: LazyListState,
) {
    item { ReportingFooterLazyItem(uiState) }
    item { ClosedWonByLobLazyItem(uiState) }
    // The title, spacers and card form a single lazy item, so they scroll and recycle together.
    item {
        SpacerHeight32()
        Text(
            text = stringResource(R.string.closed_won_count_by_team_member),
            style = ReportTitleStyle,
            color = MaterialTheme.colorScheme.reportTitleText
        )
        SpacerHeight16()
        // The View All action wraps the same showViewAll state that QuoteReportScreen reads, which
        // is how the full list replaces the report.
        ReportTeamMemberCard(uiState.listOfTeamMembers, uiState.selectedTab == 0, ShowTrueAction(showViewAll))
    }
    // ShareFeedbackItem is built and then invoked inside the item, with the screen's preferences
    // helper, scope and list state.
    item { ShareFeedbackItem(analyticsHelper, sendFeedbackEmail, sharedPrefHelper, scope, listState)() }
}
