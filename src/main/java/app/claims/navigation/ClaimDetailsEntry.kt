/*
 * Hosts the create-task screen. It obtains a Hilt-scoped CreateTaskViewModel and reads the client
 * id and origin screen from the entry's arguments. It starts ClaimCreateTasksJob once and wires
 * the back press to navigateUp through ClaimDetailsReloadAction.
 */
package app.claims.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.createtask.CreateTaskViewModel
import salesforce.createtask.CreateTaskScreen

internal class ClaimDetailsEntry(
    private val navigator: NavHostController,
    private val eventTracker: ScreenViewTracker,
) {
    @Composable
    operator fun invoke(navNode: AnimatedContentScope, entry: NavBackStackEntry) {
        val viewModel = hiltViewModel<CreateTaskViewModel>()
        val clientId = entry.arguments?.getString("Client_Id_Key")
        // A missing fromScreen becomes an empty string, while a missing client id stays null.
        val fromScreen = entry.arguments?.getString("fromScreen") ?: ""
        // With a constant key, the job starts once when this composable enters composition and is
        // not restarted on recomposition.
        LaunchedEffect(true) {
            ClaimCreateTasksJob(viewModel, eventTracker, clientId, fromScreen).run()
        }
        CreateTaskScreen(
            viewModel = viewModel,
            onBackPressed = ClaimDetailsReloadAction(navigator),
        )
    }
}
