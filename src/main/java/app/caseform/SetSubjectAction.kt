/*
 * Stores the subject in the edited case through copy, cut to its limit: a 300-character input
 * keeps its first 255.
 */
package app.caseform

import app.casedetail.EditCaseViewModel.EditCaseUiState

class SetSubjectAction(private val viewModel: EditCaseUiState) : (String) -> Unit {
    override fun invoke(subject: String) {
        // Enforce character limit (255)
        val sanitized = subject.take(255)
        viewModel.editedCaseInfo.value = viewModel.editedCaseInfo.value.copy(subject = sanitized)
    }
}
