/*
 * Registers three opportunity destinations, each under its route's argument pattern with the
 * matching argument list. The details and edit content objects are built once, when the graph is
 * built. CreateTaskScreen is built again at each composition of its entry.
 */
package app.jalvaza

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.analytics.ScreenViewTracker

/** The opportunity screens: details, edit, and a new task for the opportunity. */
fun NavGraphBuilder.jalvaZaNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    composable(DetailsRoute.routeWithArgs, DetailsRoute.arguments, content = OpportunityDetailsContent(navController, analytics))
    composable(EditRoute.routeWithArgs, EditRoute.arguments, content = OpportunityNavGraphContent(navController, analytics))
    composable(CreateTaskRoute.routeWithArgs, CreateTaskRoute.arguments) { CreateTaskScreen(navController)(it) }
}
