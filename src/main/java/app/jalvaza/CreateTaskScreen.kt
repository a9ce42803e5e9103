/*
 * Adapts the create-task screen to a call that takes a back stack entry. Each call gets a Hilt
 * view model and draws the screen with a reload-on-error action bound to the stored controller.
 */
package app.jalvaza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.createtask.CreateTaskViewModel
import salesforce.createtask.CreateTaskScreen

class CreateTaskScreen(navController: NavHostController) {
    val nav: NavHostController = navController

    @Composable
    operator fun invoke(backStack: NavBackStackEntry) {
        val viewModel: CreateTaskViewModel = hiltViewModel()
        // Keyed on a constant, so the loader runs once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(true) { OppIdArgsLoader(backStack, viewModel).invoke() }
        CreateTaskScreen(viewModel, ReloadOnErrorAction(nav))
    }
}
