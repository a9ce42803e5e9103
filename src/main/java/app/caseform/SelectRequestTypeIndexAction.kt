/*
 * Forwards the received index to the state's selectAgent method.
 */
package app.caseform

import app.casedetail.EditCaseViewModel.EditCaseUiState

class SelectRequestTypeIndexAction(private val viewModel: EditCaseUiState) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.selectAgent(index)
    }
}
