/*
 * Adds the policy list, the auto policy detail and the fire policy detail destinations to the
 * navigation graph. Each destination's composable object is built once per graph build from the
 * controller and the tracker. That object is then invoked with the back stack entry whenever its
 * route is shown.
 */
package app.policy

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.analytics.ScreenViewTracker
import app.navigation.AutoDetailsRoute
import app.navigation.ClaimsDetailComposable
import app.navigation.FireDetailsComposable
import app.navigation.FireDetailsRoute
import app.navigation.NavRoute
import app.navigation.PolicyAccountsComposable

/** The policy list's route, as NavigateToAccountSummaryAction builds it. */
object PolicyAccountsRoute : NavRoute {
    override val baseRoute = "accountSummary"
    /**
     * Each argument has a default, so an absent client key or email reads as empty and an absent
     * protected flag reads as false.
     */
    override val arguments = listOf(
        navArgument("Client_Id_Key") { type = NavType.StringType; defaultValue = "" },
        navArgument("Protected_Person_key") { type = NavType.BoolType; defaultValue = false },
        navArgument("email") { type = NavType.StringType; defaultValue = "" },
    )
}

/** Registers the policy screens: the policy list, and the auto and fire policy details. */
fun NavGraphBuilder.policyNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    // Created outside the destination lambdas so one object serves every composition of its
    // destination.
    val accounts = PolicyAccountsComposable(navController, analytics)
    composable(PolicyAccountsRoute.routeWithArgs, PolicyAccountsRoute.arguments) { accounts(it) }
    val auto = ClaimsDetailComposable(navController, analytics)
    composable(AutoDetailsRoute.routeWithArgs, AutoDetailsRoute.arguments) { auto(it) }
    val fire = FireDetailsComposable(navController, analytics)
    composable(FireDetailsRoute.routeWithArgs, FireDetailsRoute.arguments) { fire(it) }
}
