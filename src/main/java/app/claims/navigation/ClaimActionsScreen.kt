/*
 * Chooses the estimates screen from the claim type held by EstimatesViewModel: AUTO claims get the
 * single estimate screen, and every other type gets the estimate list. Both branches receive the
 * same collected UI state, a back action that navigates up, and a click handler that opens the
 * view-estimates route for the view model's claim id and the clicked value.
 */
package app.claims.navigation

import app.claims.ClaimType
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.estimate.EstimateListScreen
import app.estimate.EstimateScreen
import app.claims.viewmodel.EstimatesViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ClaimActionsScreen(
    private val navigator: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Scoping the view model to this back-stack entry ties its lifetime to this destination.
        val viewModel = hiltViewModel<EstimatesViewModel>(backStackEntry)
        // Until the flow emits, both screens render a default EstimatesUiState.
        val uiState = viewModel.uiState.collectAsState(initial = EstimatesViewModel.EstimatesUiState()).value

        when(viewModel.claimType) {

            ClaimType.AUTO -> {
                EstimateScreen(
                    uiState,
                    NavigateUpAction(navigator),
                    OpenClaimUrlLambda(navigator, viewModel)
                )
            }

            else -> {
                EstimateListScreen(
                    state = uiState,
                    onBack = ClaimReloadLambda(navigator),
                    onClick = OpenClaimUrlFallbackLambda(navigator, viewModel)
                )
            }
        }
    }
}
