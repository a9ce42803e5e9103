/*
 * Composes the create-task destination from a Hilt-provided CreateTaskViewModel, an ObserveEvents
 * call and CreateTaskScreen, whose trailing lambda pops the held NavHostController's back stack.
 */
package app.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.createtask.CreateTaskViewModel
import salesforce.createtask.CreateTaskScreen

class ScreenComposable (
    private val model: NavHostController
){
    @Composable
    fun CreateTask(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val viewModel: CreateTaskViewModel = hiltViewModel()
        // The constant key starts this effect once each time CreateTask enters composition;
        // recomposition does not restart it.
        LaunchedEffect(key1 = true) {
            ObserveEvents(entry, viewModel)
        }
        CreateTaskScreen(viewModel = viewModel) {
            model.popBackStack()
        }
    }
}
