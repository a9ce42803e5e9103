/*
 * Composes the fire policy details destination. On first composition it asks the view model to
 * load the policy named by the back stack arguments, then renders the view model's state as it
 * changes. Its View Claims callback builds the fire claims route from further arguments, and back
 * goes through NavigateBackAction2.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.claims.ClaimType
import app.policy.FirePolicyDetailViewModel
import app.policy.details.PolicyDetailsScreens

/** The fireDetails route: loads the policy its arguments name and shows it; View Claims opens its claims. */
class FireDetailsComposable(private val navController: NavHostController, private val tracker: ScreenViewTracker) {
    @Composable
    operator fun invoke(backStack: NavBackStackEntry, viewModel: FirePolicyDetailViewModel = hiltViewModel()) {
        val args = backStack.arguments
        // Keyed on true, so the load runs once while the entry is in composition, not on each
        // recomposition. Missing strings fall back through orEmpty(), and a missing multi falls
        // back to false.
        LaunchedEffect(true) {
            viewModel.load(
                args?.getString("agreementAccessKey").orEmpty(),
                args?.getString("physicalObjNumber").orEmpty(),
                args?.getBoolean("multi", false) ?: false,
            )
        }
        // collectAsState turns each new state into a recomposition of the screen.
        val state by viewModel.state.collectAsState()
        // In the claims route, policyNumber is the one argument passed as nullable, so buildRoute
        // receives null when it is absent, rather than a fallback.
        PolicyDetailsScreens.FirePolicyScreen(
            uiState = state,
            tracker = tracker,
            onClaimClicked = {
                navController.navigate(
                    PolicyClaimsRoute.buildRoute(
                        ClaimType.FIRE,
                        args?.getString("Client_Id_Key").orEmpty(),
                        args?.getBoolean("Protected_Person_key", false) ?: false,
                        args?.getString("policyNumber"),
                    )
                )
            },
            onBackPressed = NavigateBackAction2(navController),
        )
    }
}
