/*
 * Marks a node as disabled for accessibility when the task form is invalid. A valid form adds no
 * property, leaving the node enabled.
 */
package salesforce.createtask

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import app.createtask.CreateTaskViewModel

class TaskValiditySemantics(
    private val formViewModel: CreateTaskViewModel,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (!formViewModel.composeTaskInfo.isTaskValid())
            receiver.disabled()
    }
}
