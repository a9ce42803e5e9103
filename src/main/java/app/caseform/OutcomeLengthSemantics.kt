/*
 * Sets the content description to the outcome length spoken against 32000, for example "120 out of
 * 32000". A null outcome is read as 0.
 */
package app.caseform

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.casedetail.EditCaseViewModel.EditCaseUiState

class OutcomeLengthSemantics(private val viewModel: EditCaseUiState) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        val count = viewModel.editedCaseInfo.value.taskOutcome?.length ?: 0
        semantics.contentDescription = "$count out of 32000"
    }
}
