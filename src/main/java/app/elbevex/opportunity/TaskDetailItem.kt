/*
 * Renders one task as a row followed by an 8 dp gap, but only in the associated-task section. A
 * tap goes to the state's onTaskClicked callback.
 */
package app.elbevex.opportunity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.salesforce.ui.SalesforceObjectRow
import app.salesforce.ui.TaskItem
import com.quarebex.elbevex.R

class TaskDetailItem(
    private val tasks: List<TaskItem>,
    private val state: CollapsableSection
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val task = tasks[index]
        // A null section never matches, so nothing is emitted. The task is read before this check,
        // so the index must be valid either way.
        if (state.section?.equals(stringResource(R.string.associated_task)) == true) {
            SalesforceObjectRow(task, state.onTaskClicked)
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
