/*
 * Renders the production-manager quote list for an account destination. A Hilt view model comes
 * from the current view-model store owner, a quotes loader is started once per back-stack entry
 * inside a launched effect, and the content composable reads loading state and quotes from that
 * view model. Back, life-quote and auto-quote clicks go to separate action objects, and the two
 * quote actions share the same view model.
 */
package account.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import androidx.compose.animation.AnimatedContentScope
import app.viewmodel.ProductionManagerListViewModel
import productionmanager.quotes.ProductionManagerContent

class AccountOpportunitiesScreen(
    private val navController: NavHostController,
    private val analytics: ScreenViewTracker
) : CustomComposeRoute {
    @Composable
    override fun Composable(
        navBackStackScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        val viewModel: ProductionManagerListViewModel = hiltViewModel()

        // Keyed on the entry, so the loader restarts only when a different back-stack entry is
        // shown, not on every recomposition; the effect's coroutine scope is passed in.
        LaunchedEffect(navBackStackEntry) {
            QuotesLoader(analytics, viewModel, navBackStackEntry)(this)
        }
        ProductionManagerContent(
            isLoading = viewModel.loading,
            quotes = viewModel.productionManagers,
            onBackPressed = NavigateBackAction(navController),
            onLifeQuoteClicked = LaunchLifeQuote(viewModel),
            onAutoQuoteClicked = LaunchAutoQuote(viewModel)
        )
    }
}
