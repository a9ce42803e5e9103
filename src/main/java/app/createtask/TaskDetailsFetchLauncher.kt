/*
 * Each call launches a coroutine in the view model's scope that reports the optional message
 * through TaskDetailsErrorReporter.
 */
package app.createtask

import kotlinx.coroutines.launch

internal class TaskDetailsFetchLauncher(private val viewModel: TaskViewModel) :
    Function1<String?, Unit> {
    override fun invoke(errorMessage: String?) {
        viewModel.coroutineScope.launch {
            TaskDetailsErrorReporter(errorMessage).report()
        }
    }
}
