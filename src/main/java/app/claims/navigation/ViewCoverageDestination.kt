/*
 * Route for the coverage screen, declaring five non-nullable string arguments.
 */
package app.claims.navigation

import androidx.navigation.NavType
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.navigation.NavRoute

object ViewCoverageDestination : NavRoute {
    override val baseRoute = "ViewCoverage"

    /**
     * The claimId and claimType names match the keys ClaimCoverageDestinationContent reads from
     * its back-stack arguments.
     */
    val routeArguments = listOf(
        navArgument("dateoflosstodisplay") { type = NavType.StringType },
        navArgument("modelAddress") { type = NavType.StringType },
        navArgument("cityStateZip") { type = NavType.StringType },
        navArgument("claimId") { type = NavType.StringType },
        navArgument("claimType") { type = NavType.StringType },
    )

    override val arguments: List<NamedNavArgument>
        get() = routeArguments
}
