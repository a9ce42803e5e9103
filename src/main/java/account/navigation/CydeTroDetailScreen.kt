package account.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.viewmodel.AccountUpdateViewModel
import editaccount.EditAccountRoute

/**
 * Navigation destination body for the edit-account screen. Cancel returns to the previous
 * destination.
 */
class CydeTroDetailScreen(
    private val navController: NavHostController,
    private val analytics: ScreenViewTracker,
) : CustomComposeRoute {

    @Composable
    override fun Composable(
        navBackStackScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // The view model is scoped to this back stack entry.
        val viewModel: AccountUpdateViewModel = hiltViewModel()

        // Keyed on the back-stack entry. CaseDetailLoader takes the entry before the view model.
        LaunchedEffect(navBackStackEntry) { CaseDetailLoader(navBackStackEntry, viewModel).load() }

        val onCancel = PopBackStackOnCancel(navController)
        EditAccountRoute(viewModel, analytics, onCancel)
    }
}
