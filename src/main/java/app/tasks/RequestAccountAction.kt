/*
 * Opens the account details route for the task's account.
 */
package app.tasks

import account.navigation.AccountDetailsRoute
import androidx.navigation.NavController
import app.createtask.TaskViewModel

internal class RequestAccountAction(
    private val navigator: NavController,
    private val viewModel: TaskViewModel
) : () -> Unit {

    override fun invoke() {
        // Any missing payload, account or clientID gives an empty id, and navigation still
        // happens.
        val id = viewModel.taskPayload?.account?.clientID ?: ""
        val route = AccountDetailsRoute.buildRoute(id, false)
        navigator.navigate(route)
    }

}
