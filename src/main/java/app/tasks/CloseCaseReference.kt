/*
 * Sets the edited task to close its parent, with relatedTo "Case" and no relatedId, by mutating
 * the current editedTaskInfo in place, then emits a copy with taskLoading set.
 */
package app.tasks

import app.createtask.EditTaskViewModel
import kotlinx.coroutines.flow.update

internal class CloseCaseReference(private val receiver: EditTaskViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver.uiState) {
            value.editedTaskInfo.closeParent = true
            value.editedTaskInfo.relatedTo = "Case"
            value.editedTaskInfo.relatedId = null
            update {
                it.copy(taskLoading = true)
            }
        }
    }
}
