package salesforce.createtask

import app.createtask.CreateTaskViewModel

class SaveIfValidAction(
    private val formViewModel: CreateTaskViewModel,
) : Function1<Int, Unit> {
    /**
     * The click offset is ignored. The form's errors show from the first Save on, and the task is
     * submitted only when it is valid.
     */
    override fun invoke(value: Int) {
        formViewModel.composeTaskInfo.showErrors = true
        if (formViewModel.composeTaskInfo.isTaskValid())
            formViewModel.submitTask()
    }
}
