package account.navigation

import app.analytics.ScreenViewTracker
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.compose.animation.AnimatedContentScope
import app.createtask.CreateTaskViewModel
import createtaskui.CreateTaskScreen
import hiltcompose.HiltViewModelFactories
import navhost.NavBackStackEntry
import navhost.NavHostController
import navhost.NavHostNavigator
import runtime.Composer
import runtime.Effects
import viewmodelcompose.ViewModelStoreOwners
import viewmodelextras.CreationExtras

/**
 * Navigation destination body that shows the create-task screen. It resolves CreateTaskViewModel
 * and pops on back.
 */
class AccountNotificationsScreen(
    navController: NavHostController,
    private val analytics: ScreenViewTracker,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Only popBackStack is called, so the controller is held as NavHostNavigator.
     */
    private val navController: NavHostNavigator = navController

    override fun invoke(
        navBackStackScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Resolves the Hilt view model scoped to the current ViewModelStoreOwner.
        composer.startReplaceableGroup(1890788296)
        // Throws if the composition has no ViewModelStoreOwner.
        val viewModelStoreOwner = ViewModelStoreOwners.current(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = HiltViewModelFactories.create(viewModelStoreOwner, composer)
        composer.startReplaceableGroup(1729797275)
        // Falls back to empty creation extras without a default provider factory.
        val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val viewModel = com.microsoft.identity.common.java.cache.a_2.b(
            CreateTaskViewModel::class.java, viewModelStoreOwner, factory, creationExtras, composer
        ) as CreateTaskViewModel

        // Keyed on the back-stack entry. CreateTaskLoader takes the entry before the view model.
        Effects.launchedEffect(backStackEntry, CreateTaskLoader(analytics, backStackEntry, viewModel), composer)

        CreateTaskScreen(viewModel, PopBackStackOnBack(navController), composer, 8, 0)
    }
}
