/*
 * Maps a selected dropdown index to the task's assignee id: index 0 clears it, and an index
 * outside the agent list, or a null list, also stores null.
 */
package salesforce.createtask

import app.createtask.CreateTaskViewModel

class AssignToSelectionHandler(
    private val formViewModel: CreateTaskViewModel,
) : Function1<Int, Unit> {
    override fun invoke(selection: Int) {
        formViewModel.composeTaskInfo.assignTo.value =
            if (selection == 0)
                null
            else
                formViewModel.uiState.value.listOfAgents?.getOrNull(selection)?.id
    }
}
