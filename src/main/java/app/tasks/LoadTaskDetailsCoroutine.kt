/*
 * Records a screen view, reads TaskID from the back stack arguments into the view model, shows
 * loading, then sends the task-details request with listeners bound to the same view model.
 */
package app.tasks

import androidx.navigation.NavBackStackEntry
import app.analytics.ScreenViewTracker
import app.createtask.TaskViewModel
import app.createtask.TaskDetailsResponseListener
import app.createtask.TaskDetailsFetchLauncher
import kotlinx.coroutines.flow.update

internal class LoadTaskDetailsCoroutine(
    private val scope: ScreenViewTracker,
    private val viewModel: TaskViewModel,
    private val navBackStackEntry: NavBackStackEntry
) {

    suspend fun load() {
        scope.trackScreenViewById(1027, null)
        // An absent argument or arguments bundle yields an empty id.
        viewModel.taskId = navBackStackEntry.arguments?.getString("TaskID", "") ?: ""
        viewModel.uiState.update { it.copy(isLoadingProgress = true) }

        // Throws if intuneManager or salesforceRequestFactory is null.
        viewModel.intuneManager!!.makeRequestWToken(
            viewModel.salesforceRequestFactory!!.getTaskDetails(
                viewModel.taskId ?: ""
            ),
            TaskDetailsResponseListener(viewModel),
            "AgencyMobility-amsSalesforce",
            "demo/task/detail.json",
            onTokenRenewalError = TaskDetailsFetchLauncher(viewModel)
        )
    }
}
