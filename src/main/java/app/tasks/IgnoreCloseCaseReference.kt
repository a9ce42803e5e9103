/*
 * Clears closeParent on the current edited task in place, then calls updateTask.
 */
package app.tasks

import app.createtask.EditTaskViewModel

internal class IgnoreCloseCaseReference(private val receiver: EditTaskViewModel) : () -> Unit {
    override fun invoke() {
        receiver.uiState.value.editedTaskInfo.closeParent = false
        receiver.updateTask()
    }
}
