/*
 * Function object that takes a view name and launches PickListErrorJob in the EditCaseViewModel's
 * scope, so the error is posted asynchronously.
 */
package app.casedetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PickListLauncher (private val viewModel: EditCaseViewModel) : (String) -> Unit {

    override fun invoke(viewName: String) {
        viewModel.viewModelScope.launch {
            PickListErrorJob(viewName)
        }
    }
}
