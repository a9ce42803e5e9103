/*
 * Sets the content description to the subject length spoken against 255, for example "40 out of
 * 255". A null subject is read as 0.
 */
package app.caseform

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.casedetail.EditCaseViewModel.EditCaseUiState

class SubjectLengthSemantics(private val viewModel: EditCaseUiState) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        val count = viewModel.editedCaseInfo.value.subject?.length ?: 0
        semantics.contentDescription = "$count out of 255"
    }
}
