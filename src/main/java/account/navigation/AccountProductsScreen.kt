package account.navigation

import app.analytics.ScreenViewTracker
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.compose.animation.AnimatedContentScope
import flows.FlowAdapters
import hiltcompose.HiltViewModelFactories
import input.InputValue
import livedata.LiveDataStates
import messagesui.MessageThreadContent
import navhost.NavBackStackEntry
import navhost.NavHostController
import navhost.NavHostNavigator
import valbeza.MessageThreadViewModel
import products.SalesforceViewModel
import runtime.Composer
import runtime.Effects
import runtime.MutableState
import viewmodelcompose.ViewModelStoreOwners
import viewmodelextras.CreationExtras

/**
 * Navigation destination body for the products and message thread screen. loadingState is shared
 * with the loader and the content.
 */
class AccountProductsScreen(
    private val loadingState: MutableState<Boolean>,
    navController: NavHostController,
    private val analytics: ScreenViewTracker,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Held as NavHostNavigator because only navigation calls are made through it.
     */
    private val navController: NavHostNavigator = navController

    override fun invoke(
        navBackStackScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Resolves the Hilt view models scoped to the current ViewModelStoreOwner.
        composer.startReplaceableGroup(1890788296)
        // Throws when no ViewModelStoreOwner is in scope.
        val viewModelStoreOwner = ViewModelStoreOwners.current(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = HiltViewModelFactories.create(viewModelStoreOwner, composer)
        composer.startReplaceableGroup(1729797275)
        // Falls back to empty creation extras when the owner has no default provider factory.
        val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val viewModel = com.microsoft.identity.common.java.cache.a_2.b(
            SalesforceViewModel::class.java, viewModelStoreOwner, factory, creationExtras, composer
        ) as SalesforceViewModel

        // A second lookup under its own group resolves the thread view model. It reads the same
        // composition local as the first.
        composer.startReplaceableGroup(1890788296)
        // Throws when no ViewModelStoreOwner is in scope for the thread view model.
        val threadViewModelStoreOwner = ViewModelStoreOwners.current(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val threadFactory = HiltViewModelFactories.create(threadViewModelStoreOwner, composer)
        composer.startReplaceableGroup(1729797275)
        val threadCreationExtras = if (threadViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            threadViewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val threadViewModel = com.microsoft.identity.common.java.cache.a_2.b(
            MessageThreadViewModel::class.java, threadViewModelStoreOwner, threadFactory, threadCreationExtras,
            composer
        ) as MessageThreadViewModel

        // Keyed on the constant true, so unlike the other screens it runs once and does not
        // restart when the back-stack entry changes.
        Effects.launchedEffect(true, MessageThreadLoader(backStackEntry, viewModel, loadingState), composer)

        val uiState = androidx.activity.e0_2.n(FlowAdapters.readOnly(viewModel.uiState), composer)
            .value as SalesforceViewModel.UiState
        // Message input comes from LiveData, not a flow, and is cast to InputValue.
        val messageInput = LiveDataStates.observe(viewModel.messageInput, composer).value as InputValue
        val clientName = viewModel.clientName
        // Products start as an empty map.
        val products = androidx.activity.e0_2.m(viewModel.products, emptyMap<Any, Any>(), null, composer, 56, 2)
            .value as Map<*, *>

        MessageThreadContent(
            uiState,
            messageInput,
            false,
            threadViewModel,
            clientName,
            analytics,
            MessageThreadAction(viewModel),
            products,
            loadingState,
            TrackedMessageAction(analytics, viewModel),
            NavigateToRouteAction(navController),
            null,
            composer,
            17043840,
            0,
            2048
        )
    }
}
