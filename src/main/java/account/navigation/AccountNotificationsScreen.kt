package account.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.createtask.CreateTaskViewModel
import app.jalvaza.OppIdArgsLoader
import salesforce.createtask.CreateTaskScreen

/**
 * Navigation destination body that shows the create-task screen. It resolves CreateTaskViewModel
 * and pops on back.
 */
class AccountNotificationsScreen(
    navController: NavHostController,
    private val analytics: ScreenViewTracker,
) {

    /**
     * Only popBackStack is called.
     */
    private val navController: NavHostController = navController

    @Composable
    operator fun invoke(navBackStackScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Resolves the Hilt view model scoped to the current ViewModelStoreOwner.
        val viewModel: CreateTaskViewModel = hiltViewModel()

        // Keyed on the back-stack entry: the route's client id (and no opportunity) goes to the view model, as the
        // opportunity's create task hands its ids over (the missing CreateTaskLoader).
        LaunchedEffect(backStackEntry) { OppIdArgsLoader(backStackEntry, viewModel).invoke() }

        CreateTaskScreen(viewModel, PopBackStackOnBack(navController))
    }
}
