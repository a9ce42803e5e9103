/*
 * Replaces the outcome in the edited case with the given text, as is, using copy.
 */
package app.caseform

import app.casedetail.EditCaseViewModel.EditCaseUiState

class SetOutcomeAction(private val viewModel: EditCaseUiState) : (String) -> Unit {
    override fun invoke(outcome: String) {
        viewModel.editedCaseInfo.value = viewModel.editedCaseInfo.value.copy(taskOutcome = outcome)
    }
}
