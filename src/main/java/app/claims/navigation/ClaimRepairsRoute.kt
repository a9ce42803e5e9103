/*
 * Route for the claim repairs screen. Navigation must supply its four string arguments and the
 * boolean closedCase under exactly these names.
 */
package app.claims.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object ClaimRepairsRoute : NavRoute {
    override val baseRoute = "ClaimRepairs"
    override val arguments = listOf(
        navArgument("claimId") { type = NavType.StringType },
        navArgument("currentTalteTorTo") { type = NavType.StringType },
        navArgument("vehNumber") { type = NavType.StringType },
        navArgument("participantId") { type = NavType.StringType },
        navArgument("closedCase") { type = NavType.BoolType },
    )
}
