/*
 * Navigates to the edit-task route, carrying the current task id and payload as query arguments.
 */
package app.tasks

import android.net.Uri
import androidx.navigation.NavController
import app.createtask.TaskViewModel
import app.tasks.TaskRoutes.EditTaskRoute
import com.google.gson.Gson
import com.quarebex.elbevex.network.amssalesforce.tasks.TaskDetailsTO

internal class EditTaskAction(
    private val navigator: NavController,
    private val viewModel: TaskViewModel
) : () -> Unit {

    override fun invoke() {
        // Missing values fall back to an empty id and an empty Payload, so the route always
        // carries both arguments.
        val id = viewModel.taskId ?: ""
        val payload = viewModel.taskPayload ?: TaskDetailsTO.Payload()
        // The payload is serialised with Gson and URI-encoded into the route, for example
        // "Task/editTask?TaskID=42&payload={...}".
        val route = "${EditTaskRoute.baseRoute}?TaskID=${id}&payload=${Uri.encode(Gson().toJson(payload))}"
        navigator.navigate(route)
    }

}
