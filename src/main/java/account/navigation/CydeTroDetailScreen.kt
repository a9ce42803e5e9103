package account.navigation

import account.AccountCaseDetailViewModel
import app.analytics.ScreenViewTracker
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.compose.animation.AnimatedContentScope
import casesui.AccountUpdateLandingScreen
import hiltcompose.HiltViewModelFactories
import navhost.NavBackStackEntry
import navhost.NavHostController
import navhost.NavHostNavigator
import runtime.Composer
import runtime.Effects
import viewmodelcompose.ViewModelStoreOwners
import viewmodelextras.CreationExtras

/**
 * Navigation destination body for the case detail screen. Cancel returns to the previous
 * destination.
 */
class CydeTroDetailScreen(
    navController: NavHostController,
    private val analytics: ScreenViewTracker,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Only popBackStack is needed, so the controller is held as NavHostNavigator.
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
        // Throws if the composition provides no ViewModelStoreOwner.
        val viewModelStoreOwner = ViewModelStoreOwners.current(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = HiltViewModelFactories.create(viewModelStoreOwner, composer)
        composer.startReplaceableGroup(1729797275)
        // Owners without a default provider factory get empty creation extras.
        val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val viewModel = com.microsoft.identity.common.java.cache.a_2.b(
            AccountCaseDetailViewModel::class.java, viewModelStoreOwner, factory, creationExtras, composer
        ) as AccountCaseDetailViewModel

        // Keyed on the back-stack entry. CaseDetailLoader takes the entry before the view model.
        Effects.launchedEffect(backStackEntry, CaseDetailLoader(backStackEntry, viewModel), composer)

        val onCancel = PopBackStackOnCancel(navController)
        AccountUpdateLandingScreen(viewModel, analytics, onCancel, composer, 72)
    }
}
