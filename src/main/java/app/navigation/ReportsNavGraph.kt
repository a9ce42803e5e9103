/*
 * Registers the Reports nested graph, which opens at the hub, and one destination for each report.
 * The hub's rows are tracked navigation actions kept with remember, and its last row opens the
 * Qlik link. Each report gets a fresh SharedPrefHelper from the current Context and goes back
 * through NavigateBackAction2. Only the by-stage report switches between two views, driven by a
 * saved flag.
 */
package app.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.analytics.ScreenViewTracker
import app.barchart.ui.Header
import app.barchart.ui.NavigationRow
import app.reports.ByStageReportViewModel
import app.reports2.AppsSubmittedScreen
import app.reports2.OpportunitiesScaffold
import app.reports2.OpportunitiesScreen
import app.reports2.QuoteReportCards
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.R

/**
 * The Reports tab (route "reports"): the reports hub, which opens the four reports and the Qlik
 * Sense reports in the browser.
 */
fun NavGraphBuilder.reportsNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    // The nested graph is registered under the reports route and starts at the hub's route, so
    // navigating to reports lands on the hub.
    navigation(startDestination = ReportsNavRoutes.reportsMainScreen.routeWithArgs, route = ReportsNavRoutes.reports.routeWithArgs) {
        composable(ReportsNavRoutes.reportsMainScreen.routeWithArgs) { ReportsMainScreen(navController, analytics) }
        composable(ReportsNavRoutes.byStage.routeWithArgs) {
            // hiltViewModel() scopes the view model to this back stack entry, so the report and
            // the full list share it and it survives toggling viewAll.
            val viewModel: ByStageReportViewModel = hiltViewModel()
            val uiState by viewModel.uiState_.collectAsState()
            // View All replaces the report with the full team member list until its back is tapped.
            var viewAll by rememberSaveable { mutableStateOf(false) }
            if (viewAll) {
                // The full list reads the same uiState. Its back lambda only clears viewAll,
                // leaving the entry on the stack.
                OpportunitiesScaffold(uiState) { viewAll = false }
            } else {
                // The view-all lambda sets the flag, while the last argument pops the whole
                // destination.
                OpportunitiesScreen(
                    analytics, uiState, SharedPrefHelper(LocalContext.current), TabChangedFunction(viewModel),
                    ShareFeedbackFunction(viewModel), { viewAll = true }, NavigateBackAction2(navController)
                )
            }
        }
        // ComposeNavDestinationScreen is constructed and then invoked at once to emit its content.
        composable(ReportsNavRoutes.byAssigned.routeWithArgs) {
            ComposeNavDestinationScreen(navController, analytics, SharedPrefHelper(LocalContext.current))()
        }
        composable(ReportsNavRoutes.quote.routeWithArgs) {
            QuoteReportCards.showQuotesByTeamMemberScreen(
                analyticsHelper = analytics, sharedPrefHelper = SharedPrefHelper(LocalContext.current), onBackPressed = NavigateBackAction2(navController)
            )
        }
        // A separate hiltViewModel() call here gets the view model scoped to this report's entry.
        composable(ReportsNavRoutes.appSubmitted.routeWithArgs) {
            AppsSubmittedScreen(hiltViewModel(), analytics, SharedPrefHelper(LocalContext.current), NavigateBackAction2(navController))
        }
    }
}

/** The hub: one row for each report, then the link out to the Qlik Sense reports. */
@Composable
fun ReportsMainScreen(navController: NavHostController, analytics: ScreenViewTracker) {
    val context = LocalContext.current
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Header(stringResource(R.string.report_tab_title))
        // remember keeps one action instance per hub composition, so the same object is reused
        // across recompositions.
        NavigationRow("Opportunities by Stage", remember { TrackedNavigateToSecondaryAction(navController, analytics) })
        NavigationRow("Opportunities by Assigned", remember { TrackedNavigateToClaimsAction(navController, analytics) })
        NavigationRow(stringResource(R.string.quote_report_title), remember { TrackedNavigateToTertiaryAction(navController, analytics) })
        NavigationRow(stringResource(R.string.apps_submitted_title), remember { TrackedNavigateToQuaternaryAction(navController, analytics) })
        // OpenQlikReportsAction receives an empty HashMap along with the Context read above.
        NavigationRow("Qlik Sense Reports", remember { OpenQlikReportsAction(hashMapOf(), analytics, context) })
    }
}
