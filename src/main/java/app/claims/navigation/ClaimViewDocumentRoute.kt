/*
 * Route for viewing one claim document. NavigateToViewDocumentAction fills claimId and claimDocId
 * as query parameters.
 */
package app.claims.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object ClaimViewDocumentRoute : NavRoute {
    override val baseRoute = "ClaimViewDocument"
    override val arguments = listOf(
        navArgument("claimId") { type = NavType.StringType },
        navArgument("claimDocId") { type = NavType.StringType },
    )
}
