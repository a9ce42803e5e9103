package account.navigation

import app.viewmodel.WeldaNoViewModel
import app.analytics.ScreenViewTracker
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.compose.animation.AnimatedContentScope
import flows.FlowAdapters
import hiltcompose.HiltViewModelFactories
import navhost.NavBackStackEntry
import navhost.NavHostController
import navhost.NavHostNavigator
import runtime.Composer
import runtime.Effects
import tasksui.renderTasksScreen
import viewmodelcompose.ViewModelStoreOwners
import viewmodelextras.CreationExtras

/**
 * Navigation destination body for the account tasks screen. It wires the task list to its view
 * model and navigator.
 */
class AccountDetailsScreen(
    navController: NavHostController,
    private val analytics: ScreenViewTracker,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Only navigation calls are needed here, so the controller is held as NavHostNavigator.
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
        // Throws when the composition has no ViewModelStoreOwner to scope the view model to.
        val viewModelStoreOwner = ViewModelStoreOwners.current(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = HiltViewModelFactories.create(viewModelStoreOwner, composer)
        composer.startReplaceableGroup(1729797275)
        // Without a default provider factory, empty creation extras are used instead.
        val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val viewModel = com.microsoft.identity.common.java.cache.a_2.b(
            WeldaNoViewModel::class.java, viewModelStoreOwner, factory, creationExtras, composer
        ) as WeldaNoViewModel

        // Keyed on the back-stack entry, so loading restarts only when a different entry is shown.
        Effects.launchedEffect(backStackEntry, WeldaNoLoader(analytics, viewModel, backStackEntry), composer)

        val uiState = androidx.activity.e0_2.m(
            FlowAdapters.readOnly(viewModel.uiState), WeldaNoViewModel.UiState(0), null, composer, 8, 2
        ).value as WeldaNoViewModel.UiState
        // The selection and refresh handlers wrap the same view model instance.
        val taskSelection = TaskSelection(viewModel)
        val taskRefresh = TaskRefresh(viewModel)

        // Filter, selection, refresh and detail navigation act on the view model. Back and
        // create-task use only the navigator.
        renderTasksScreen(
            uiState,
            TaskFilterChange(viewModel),
            taskSelection,
            taskRefresh,
            TasksBackAction(navController),
            TaskDetailNavigation(navController, viewModel),
            CreateTaskNavigation(navController),
            composer,
            0
        )
    }
}
