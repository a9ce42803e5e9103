/*
 * Shows the claims overview for the claimType and claimId in the back-stack entry. A one-shot
 * effect runs ClaimOverviewLoadEffect with the tracker and the ClaimDetails view model. The screen
 * gets the same view model and a ClaimOverviewReloadAction bound to the nav controller.
 */
package app.claims.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.claim.ClaimsOverviewScreen
import app.claims.ClaimType
import app.claims.viewmodel.ClaimDetails

class ClaimPaymentsComposable(
    private val navController: NavHostController,
    private val scope: ScreenViewTracker,
) {
    @Composable
    operator fun invoke(
        backStackScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val viewModel: ClaimDetails = hiltViewModel()
        // An unknown claimType name makes valueOf throw during composition, before the effect is
        // started.
        val claimType = ClaimType.valueOf(backStackEntry.arguments?.getString("claimType") ?: "AUTO")
        val claimId = backStackEntry.arguments?.getString("claimId") ?: ""

        LaunchedEffect(true) {
            ClaimOverviewLoadEffect(scope, claimType, viewModel, claimId)
        }

        ClaimsOverviewScreen(viewModel, claimType, claimId, scope, ClaimOverviewReloadAction(navController))
    }
}
