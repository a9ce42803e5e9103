/*
 * Route for the claim estimates screen with two string arguments; buildRoute fills them in as
 * query parameters.
 */
package app.claims.navigation

import androidx.navigation.NavType
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.navigation.NavRoute

object ClaimViewEstimatesDestination : NavRoute {
    override val baseRoute = "ClaimViewEstimates"

    val routeArguments = listOf(
        navArgument("claimId") { type = NavType.StringType },
        navArgument("claimDocId") { type = NavType.StringType },
    )

    override val arguments: List<NamedNavArgument>
        get() = routeArguments

    /**
     * For example, buildRoute("C1", "D9") returns ClaimViewEstimates?claimId=C1&claimDocId=D9.
     */
    fun buildRoute(claimId: String, claimDocId: String) =
        "$baseRoute?claimId=$claimId&claimDocId=$claimDocId"
}
