/*
 * Route for the claims rental screen, taking one non-nullable string argument named claimsRentalTO
 * and exposing it through NavRoute.arguments.
 */
package app.claims.navigation

import androidx.navigation.NavType
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.navigation.NavRoute

object ClaimsRentalDestination : NavRoute {
    override val baseRoute = "ClaimsRental"

    val routeArguments = listOf(
        navArgument("claimsRentalTO") { type = NavType.StringType },
    )

    override val arguments: List<NamedNavArgument>
        get() = routeArguments
}
