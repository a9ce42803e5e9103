/*
 * Renders the ID cards screen for an account. Its view model is scoped to the account-details
 * back-stack entry rather than to this screen's entry, so its state lasts as long as that entry
 * does. A loader runs once per entry, and the done and back actions each log a different analytics
 * action before navigating up.
 */
package account.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import androidx.compose.animation.AnimatedContentScope
import app.viewmodel.SendIdCardViewModel
import idcards.ui.IdCardsScreen

class OpportunityListScreen(
    private val navController: NavHostController,
    private val analytics: ScreenViewTracker
) : CustomComposeRoute {
    @Composable
    override fun Composable(
        navBackStackScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Remembered per entry so the back-stack lookup is not repeated on recomposition;
        // getBackStackEntry throws if the account-details route is not on the back stack.
        val scopeEntry = remember(navBackStackEntry) {
            navController.getBackStackEntry(AccountDetailsRoute.routeWithArgs)
        }
        val viewModel: SendIdCardViewModel = hiltViewModel(scopeEntry)

        LaunchedEffect(navBackStackEntry) {
            // Keyed on the entry, so loading runs again only for a new back-stack entry.
            SendIdCardLoader(navBackStackEntry, viewModel).load()
        }

        IdCardsScreen(
            analyticsHelper = analytics,
            viewModel = viewModel,
            goToValbeZa = NavigateToClientInfoAction(analytics, navBackStackEntry, navController, viewModel),
            onDonePressed = RefreshAfterEventAction(navController, analytics),
            backAction = RefreshAfterEventAlt(navController, analytics)
        )
    }
}
