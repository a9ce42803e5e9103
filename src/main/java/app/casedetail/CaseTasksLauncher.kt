/*
 * Function object that takes a case number and launches CaseTasksErrorJob in the
 * CaseDetailViewModel's scope, so the error is posted asynchronously.
 */
package app.casedetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CaseTasksLauncher (private val viewModel: CaseDetailViewModel) : (String) -> Unit {

    override fun invoke(caseNumber: String) {
        viewModel.viewModelScope.launch {
            CaseTasksErrorJob(caseNumber)
        }
    }
}
