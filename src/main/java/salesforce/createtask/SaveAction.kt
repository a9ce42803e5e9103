/*
 * Submits the task through the view model without checking whether the form is valid.
 */
package salesforce.createtask

import app.createtask.CreateTaskViewModel

class SaveAction(
    private val formViewModel: CreateTaskViewModel,
) : Function0<Unit> {
    override fun invoke() {
        formViewModel.submitTask()
    }
}
