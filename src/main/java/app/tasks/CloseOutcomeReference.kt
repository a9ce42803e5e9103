/*
 * Clears closeParent, relatedTo and relatedId on the current editedTaskInfo in place, then emits a
 * copy of the state with taskLoading cleared.
 */
package app.tasks

import app.createtask.EditTaskViewModel
import kotlinx.coroutines.flow.update

internal class CloseOutcomeReference(private val receiver: EditTaskViewModel) : () -> Unit {
    override fun invoke() {
        with (receiver.uiState) {
            value.editedTaskInfo.closeParent = false
            value.editedTaskInfo.relatedTo = null
            value.editedTaskInfo.relatedId = null
            update {
                it.copy(taskLoading = false)
            }
        }
    }
}
