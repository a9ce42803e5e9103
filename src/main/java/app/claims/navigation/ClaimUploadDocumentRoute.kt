/*
 * Route for the upload document screen. Navigation must supply claimId and claimType as strings
 * under these names.
 */
package app.claims.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object ClaimUploadDocumentRoute : NavRoute {
    override val baseRoute = "ClaimUploadDocument"
    override val arguments = listOf(
        navArgument("claimId") { type = NavType.StringType },
        navArgument("claimType") { type = NavType.StringType },
    )
}
