/*
 * Builds a composable navigation destination for editing a task. It obtains an EditTaskViewModel
 * through Hilt, runs EditTaskEffect inside a LaunchedEffect, and renders EditTaskComposables from
 * the view model's UI state. The callbacks for closing the case, ignoring closure, the outcome and
 * saving are each bound to the same view model, and onClose is built from the nav controller and
 * the screen-view tracker.
 */
package app.tasks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.createtask.EditTaskViewModel
import vg.EditTaskComposables

fun editTaskDestination(
    navController: NavHostController,
    destinations: ScreenViewTracker,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
    val editTaskViewModel = hiltViewModel<EditTaskViewModel>()
    LaunchedEffect(backStack) {
        // LaunchedEffect cancels and relaunches this when the back stack entry changes, and
        // cancels it when the destination leaves composition.
        EditTaskEffect(destinations, editTaskViewModel, backStack)
    }
    val editTaskUiState by editTaskViewModel.uiState.collectAsState(initial = EditTaskViewModel.EditTaskUiState())
    EditTaskComposables(
        uiState = editTaskUiState,
        viewModel = editTaskViewModel,
        analyticsHelper = destinations,
        onCloseCase = CloseCaseReference(editTaskViewModel),
        onIgnoreCloseCase = IgnoreCloseCaseReference(editTaskViewModel),
        closeOutcome = CloseOutcomeReference(editTaskViewModel),
        onSave = UpdateTaskReference(editTaskViewModel),
        onClose = NavigateBackAction(navController, destinations),
    )
}
