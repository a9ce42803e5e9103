/*
 * Shows the bills list. AccountBillingLoader fills a BillingDetailsViewModel, and BillsScreen
 * renders the current value of that view model's state flow, so each emission recomposes the list.
 */
package account.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.bills.BillsScreen
import billing.BillingDetailsViewModel

/**
 * Navigation destination body for the bills screen (route accountBills): a tapped bill opens its
 * details, back pops the screen.
 */
class AccountBillingScreen(
    private val navController: NavHostController,
    private val analytics: ScreenViewTracker,
) {

    @Composable
    operator fun invoke(navBackStackScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Comes from Hilt, so the same instance outlives recomposition and is shared by the loader
        // and the screen.
        val viewModel = hiltViewModel<BillingDetailsViewModel>()

        // Runs once per back-stack entry, and recomposition does not restart it.
        LaunchedEffect(backStackEntry) { AccountBillingLoader(analytics, viewModel, backStackEntry)() }

        BillsScreen(
            viewModel._uiState.collectAsState().value,
            NavigateToBillDetails(navController),
        ) { navController.popBackStack() }
    }
}
