/*
 * Composes the task details screen: obtains a Hilt-scoped TaskViewModel, starts the details load
 * once, collects its UI state and passes it with three action callbacks to showTaskDetail.
 */
package app.tasks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.createtask.TaskViewModel
import app.elbevex.comments.showTaskDetail
import kotlinx.coroutines.flow.asStateFlow
import androidx.compose.animation.AnimatedContentScope

@Composable
internal fun AnimatedContentScope.TaskDetailsScreen(
    navigator: NavHostController,
    scope: ScreenViewTracker,
    navBackStackEntry: NavBackStackEntry
) {
    val viewModel = hiltViewModel<TaskViewModel>()
    // The constant key means the load runs when the screen enters composition and is not restarted
    // by recomposition.
    LaunchedEffect(true) {
        LoadTaskDetailsCoroutine(scope, viewModel, navBackStackEntry).load()
    }
    // The default TaskDetailsUiState is shown until the first collected value arrives.
    val uiState by viewModel.uiState.asStateFlow().collectAsState(TaskViewModel.TaskDetailsUiState())
    showTaskDetail(
        scope,
        uiState,
        RequestAccountAction(navigator, viewModel),
        EditTaskAction(navigator, viewModel),
        RefreshTaskAction(navigator),
    )
}
