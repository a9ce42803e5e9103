package account.navigation

import app.analytics.ScreenViewTracker
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.compose.animation.AnimatedContentScope
import billing.BillsViewModel
import app.bills.BillsScreen
import flows.FlowAdapters
import hiltcompose.HiltViewModelFactories
import navhost.NavBackStackEntry
import navhost.NavHostController
import navhost.NavHostNavigator
import runtime.Composer
import runtime.Effects
import viewmodelcompose.ViewModelStoreOwners
import viewmodelextras.CreationExtras

/**
 * Navigation destination body for the bills screen. Its signature takes the back-stack scope, the
 * entry, the composer and a change mask.
 */
class AccountBillingScreen(
    navController: NavHostController,
    private val analytics: ScreenViewTracker,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Kept as NavHostNavigator because this class only uses navigation calls, and the
     * constructor's NavHostController is assignable to it.
     */
    private val navController: NavHostNavigator = navController

    override fun invoke(
        navBackStackScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Resolves the Hilt view model scoped to the current ViewModelStoreOwner.
        composer.startReplaceableGroup(1890788296)
        // Fails fast when the composition provides no ViewModelStoreOwner, since no view model can
        // be scoped without one.
        val viewModelStoreOwner = ViewModelStoreOwners.current(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = HiltViewModelFactories.create(viewModelStoreOwner, composer)
        composer.startReplaceableGroup(1729797275)
        // Owners without a default provider factory fall back to empty creation extras.
        val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val viewModel = com.microsoft.identity.common.java.cache.a_2.b(
            BillsViewModel::class.java, viewModelStoreOwner, factory, creationExtras, composer
        ) as BillsViewModel

        // Keyed on the back-stack entry, so the loader runs once per entry and restarts only when
        // the entry changes.
        Effects.launchedEffect(backStackEntry, BillsLoader(analytics, viewModel, backStackEntry), composer)

        BillsScreen(
            androidx.activity.e0_2.m(
                FlowAdapters.readOnly(viewModel.uiState), BillsViewModel.UiState(0), null, composer, 8, 2
            ).value as BillsViewModel.UiState,
            BillsNavigateAction(navController),
            BillsCloseAction(navController),
            composer,
            0
        )
    }
}
