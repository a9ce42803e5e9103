package app.elbevex.opportunity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.salesforce.ui.TaskItem
import app.casedetail2.AssociatedTaskList

/**
 * Represents the content composable of the task list.
 *
 * @property tasks The list of tasks to be displayed.
 * @property onTaskClicked The action to be performed when a task is clicked.
 */
class TaskListContent(val tasks: List<TaskItem>, val onTaskClicked: (String) -> Unit) {
    @Composable
    operator fun invoke(it: PaddingValues) {
        // Padding from the hosting content slot is forwarded as innerPadding, so the list stays
        // clear of surrounding bars.
        AssociatedTaskList(it, tasks) { id -> id?.let(onTaskClicked) }
    }
}
