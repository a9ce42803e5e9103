package app.dashboard

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.analytics.ScreenViewTracker
import app.screens.CaseRoutes
import app.tasks.TaskRoutes
import dashboard.DashboardViewModel

/**
 * The home tab: the office dashboard. Its cards open the sections whose routes are registered;
 * a card whose section is not in the graph yet does nothing.
 */
fun NavGraphBuilder.dashboardNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    composable("Dashboard") {
        val viewModel: DashboardViewModel = hiltViewModel()
        val uiState by viewModel.uiStateFlow.collectAsState()
        val open = { route: String ->
            if (navController.graph.findNode(route) != null) navController.navigate(route)
        }
        DashboardScreen(
            analyticsHelper = analytics,
            uiState = uiState,
            dashboardViewModel = viewModel,
            openCases = { open(CaseRoutes.CaseRoute.routeWithArgs) },
            openTasks = { open(TaskRoutes.TaskListRoute.routeWithArgs) },
            openOpportunities = { open("Opportunities") },
            openClaims = { open("claimsDashboard") },
            openQuoteScreen = { open("CreateAccountQuote") },
            openZenvaRia = { open("hotProspects") },
            openUpSeeAllIYN = {},
            openFullIYNCard = {}
        )
    }
}
