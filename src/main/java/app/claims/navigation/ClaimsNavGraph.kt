package app.claims.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.analytics.ScreenViewTracker
import app.navigation.NavRoute

/**
 * The claim screens whose destinations are in the build: documents (list and upload), payments,
 * contacts, estimates and the rental provider. The other claim routes (details hub, overview,
 * coverages, repair shops) wait for their screens.
 */
fun NavGraphBuilder.claimsNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    fun add(route: NavRoute, content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        composable(route.routeWithArgs, route.arguments, content = content)

    add(ClaimRoutes.ClaimRoute.CLAIM_DOCUMENTS_ROOT) { ClaimCoverageDestinationContent(navController, analytics)(this, it) }
    add(ClaimRoutes.ClaimRoute.CLAIM_PAYMENTS_ROOT) { ClaimDocumentsComposable(navController, analytics)(this, it) }
    add(ClaimUploadDocumentRoute) { CymeRelScreen2(navController)(this, it) }
    add(ClaimRoutes.ClaimRoute.CLAIM_CONTACTS_ROOT) { CymeRelScreen(navController, analytics)(this, it) }
    add(ClaimEstimatesDestination) { ClaimActionsScreen(navController)(this, it) }
    add(ClaimsRentalDestination) { ClaimRentalScreen(navController, analytics)(this, it) }
}
