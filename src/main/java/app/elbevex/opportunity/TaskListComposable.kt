package app.elbevex.opportunity

import androidx.compose.runtime.Composable
import app.salesforce.ui.TaskItem

/**
 * Represents the composable task list section.
 *
 * @property onClick The action to be performed when the section is clicked.
 * @property tasks The list of tasks to be displayed.
 * @property onTaskClicked The action to be performed when a task is clicked.
 */
class TaskListComposable(val onClick: () -> Unit, val tasks: List<TaskItem>, val onTaskClicked: (String) -> Unit) {
    @Composable
    operator fun invoke() {
        // onClick is handed on as the screen's interaction, and task clicks pass through
        // unchanged.
        TasksScreen(tasks, onClick, onTaskClicked)
    }
}
