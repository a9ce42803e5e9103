/*
 * Shows an account's task list. loadWeldaNo fills a WeldaNoViewModel once per back-stack entry.
 * The view model's state flow is collected and passed to renderTasksScreen together with the
 * paging, list, task and back callbacks.
 */
package account.navigation

import app.viewmodel.WeldaNoViewModel
import app.analytics.ScreenViewTracker
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.tasks.TaskRoutes
import weldano.renderTasksScreen

class AccountDetailsScreen(
    private val navController: NavHostController,
    private val analytics: ScreenViewTracker,
) {
    @Composable
    operator fun invoke(navBackStackScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val viewModel: WeldaNoViewModel = hiltViewModel()

        // Keyed on the entry, so loading and screen tracking run when the destination appears, not
        // on every recomposition.
        LaunchedEffect(backStackEntry) { loadWeldaNo(analytics, viewModel, backStackEntry) }

        // Read as a plain value, so each emission recomposes this body. The create-task route
        // reads selectedFilter only at click time, so it carries whatever filter is chosen then.
        val uiState = viewModel.uiState.collectAsState().value
        // Paging and the two full lists act on the view model. Back, a task and create-task use
        // the navigator.
        renderTasksScreen(
            uiState,
            getNextPageOfTasks = { viewModel.getNextPageOfTasks() },
            onViewMoreOpen = { viewModel.viewMore(open = true) },
            onViewMoreCompleted = { viewModel.viewMore(open = false) },
            onTaskClicked = { navController.navigate(TaskRoutes.TaskDetailsRoute.detailsRoute(it)) },
            onCreateTask = { navController.navigate("${CreateTaskRoute.baseRoute}?Client_Id_Key=${viewModel.selectedFilter}") },
            onBack = { navController.popBackStack() },
        )
    }
}
