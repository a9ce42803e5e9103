package account.navigation

import app.analytics.ScreenViewTracker
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.compose.animation.AnimatedContentScope
import billing.BillingDetailsViewModel
import billingui.billDetailOverallScreen
import hiltcompose.HiltViewModelFactories
import navhost.NavBackStackEntry
import navhost.NavHostController
import navhost.NavHostNavigator
import runtime.Composer
import runtime.Effects
import viewmodelcompose.ViewModelStoreOwners
import viewmodelextras.CreationExtras

/**
 * Navigation destination body for bill details. Dismissing pops back to the bill list.
 */
class AccountBillingContent(
    navController: NavHostController,
    private val analytics: ScreenViewTracker,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Held as NavHostNavigator because only popBackStack is called.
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
        // Throws if no ViewModelStoreOwner is provided.
        val viewModelStoreOwner = ViewModelStoreOwners.current(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = HiltViewModelFactories.create(viewModelStoreOwner, composer)
        composer.startReplaceableGroup(1729797275)
        // Empty creation extras are used when the owner has no default provider factory.
        val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val viewModel = com.microsoft.identity.common.java.cache.a_2.b(
            BillingDetailsViewModel::class.java, viewModelStoreOwner, factory, creationExtras, composer
        ) as BillingDetailsViewModel

        // Keyed on the back-stack entry, so the bill is decoded and fetched once per entry.
        Effects.launchedEffect(backStackEntry, BillingHistoryLoader(analytics, viewModel, backStackEntry), composer)

        billDetailOverallScreen(viewModel, analytics, PopBackStackOnDismiss(navController), composer, 72)
    }
}
