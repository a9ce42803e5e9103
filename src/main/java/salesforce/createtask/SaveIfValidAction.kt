package salesforce.createtask

import app.createtask.CreateTaskViewModel

class SaveIfValidAction(
    private val formViewModel: CreateTaskViewModel,
) : Function1<Int, Unit> {
    /**
     * The click offset is ignored. The task is submitted only when it is valid.
     */
    override fun invoke(value: Int) {
        if (formViewModel.composeTaskInfo.isTaskValid())
            formViewModel.submitTask()
    }
}
