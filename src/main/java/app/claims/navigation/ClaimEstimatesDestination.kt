/*
 * Declares the estimates route, with claimId and claimType as required strings and a nullable
 * vehNumber string.
 */
package app.claims.navigation

import androidx.navigation.NavType
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.navigation.NavRoute

/**
 * Claim Estimates Destination - Navigation destination for claim estimates screen.
 */
public object ClaimEstimatesDestination : NavRoute {
    public const val ROUTE: String = "ClaimEstimates"

    /**
     * Only vehNumber is nullable, so a route for this destination needs claimId and claimType
     * present.
     */
    override val arguments: List<NamedNavArgument> =
        listOf(
            navArgument("claimId") { type = NavType.StringType },
            navArgument("claimType") { type = NavType.StringType },
            navArgument("vehNumber") {
                type = NavType.StringType
                nullable = true
            },
        )

    override val baseRoute: String = ROUTE
}
