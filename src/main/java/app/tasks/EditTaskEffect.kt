package app.tasks

import androidx.navigation.NavBackStackEntry
import app.analytics.ScreenViewTracker
import app.createtask.EditTaskViewModel
import app.createtask.TeamMembersCollector
import com.google.gson.Gson
import com.quarebex.elbevex.base.ComposeTaskInfo
import com.quarebex.elbevex.network.amssalesforce.tasks.TaskDetailsTO
import kotlinx.coroutines.flow.update

/**
 * Sets the edit-task form up from its route (the TaskID and the task's payload that EditTaskAction
 * put there): the edited and original infos are separate copies of the payload. Then keeps the
 * assignee list and the selected assignee current for as long as the effect runs.
 */
internal suspend fun EditTaskEffect(
    tracker: ScreenViewTracker,
    viewModel: EditTaskViewModel,
    backStack: NavBackStackEntry,
) {
    tracker.trackScreenViewById(1262, null)
    viewModel.taskId = backStack.arguments?.getString("TaskID") ?: ""
    val payload = Gson().fromJson(backStack.arguments?.getString("payload"), TaskDetailsTO.Payload::class.java)
    viewModel.uiState.update {
        it.copy(
            payload = payload,
            editedTaskInfo = payload?.let(::ComposeTaskInfo) ?: ComposeTaskInfo(),
            originalTaskInfo = payload?.let(::ComposeTaskInfo) ?: ComposeTaskInfo(),
        )
    }
    TeamMembersCollector(viewModel, payload).collectTeamMembers()
}
