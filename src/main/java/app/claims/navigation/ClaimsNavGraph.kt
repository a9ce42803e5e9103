package app.claims.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.analytics.ScreenViewTracker
import app.navigation.NavRoute
import app.navigation.PolicyClaimsRoute
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * The claim screens whose destinations are in the build: documents (list, upload and viewer),
 * payments, contacts, estimates, the rental provider, a policy's claims and the office's claims
 * dashboard. The other claim routes (details hub, overview, coverages, repair shops) wait for their
 * screens; until claimDetails is registered, tapping a claim stays where it is.
 */
fun NavGraphBuilder.claimsNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    fun add(route: NavRoute, content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        composable(route.routeWithArgs, route.arguments, content = content)

    add(ClaimRoutes.ClaimRoute.CLAIM_DOCUMENTS_ROOT) { ClaimCoverageDestinationContent(navController, analytics)(this, it) }
    add(ClaimRoutes.ClaimRoute.CLAIM_PAYMENTS_ROOT) { ClaimDocumentsComposable(navController, analytics)(this, it) }
    add(ClaimUploadDocumentRoute) { CymeRelScreen2(navController)(this, it) }
    add(ClaimRoutes.ClaimRoute.CLAIM_CONTACTS_ROOT) { CymeRelScreen(navController, analytics)(this, it) }
    add(ClaimEstimatesDestination) { ClaimActionsScreen(navController)(this, it) }
    add(ClaimViewDocumentRoute) { ClaimEstimatesEntry(navController)(this, it) }
    add(ClaimViewEstimatesDestination) { ClaimEstimatesEntry(navController)(this, it) }
    add(ClaimsRentalDestination) { ClaimRentalScreen(navController, analytics)(this, it) }
    composable("claimsDashboard") { ClaimsDashboardContent(hiltViewModel(), analytics, { _, _ -> }) { navController.navigateUp() } }
    add(PolicyClaimsRoute) { PolicyClaimsContent(hiltViewModel(), it, analytics, {}) { navController.navigateUp() } }
}
