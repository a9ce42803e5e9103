/*
 * Shows the bill-detail destination. It gets a BillingDetailViewModel from Hilt and starts
 * BillingHistoryLoader to fill it. It then renders BillDetailOverallScreen, giving it that view
 * model, the tracker and a callback that pops the back stack.
 */
package account.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.bills.BillDetailOverallScreen
import billing.BillingDetailViewModel

/**
 * Navigation destination body for bill details (route billDetails). Dismissing pops back to the
 * bill list.
 */
class AccountBillingContent(
    private val navController: NavHostController,
    private val analytics: ScreenViewTracker,
) {

    @Composable
    operator fun invoke(navBackStackScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val viewModel = hiltViewModel<BillingDetailViewModel>()

        // Keyed on the entry, so the loader runs again only for a different back-stack entry, not
        // on recomposition.
        LaunchedEffect(backStackEntry) { BillingHistoryLoader(analytics, viewModel, backStackEntry)() }

        BillDetailOverallScreen(viewModel, analytics) { navController.popBackStack() }
    }
}
