/*
 * Toggles one request type in the edited case info by removing it when present and appending it
 * otherwise, then stores a copy holding the updated list.
 */
package app.caseform

import app.casedetail.EditCaseViewModel.EditCaseUiState

class ToggleRequestTypeLambda(private val viewModel: EditCaseUiState, private val requestType: String) : () -> Unit {

    override fun invoke() {
        val currentRequestTypes = viewModel.editedCaseInfo.value.requestTypes?.toMutableList()
        // A null list stays null, so the toggle changes nothing.
        currentRequestTypes?.let {
            if (!currentRequestTypes.remove(requestType)) {
                currentRequestTypes.add(requestType)
            }
        }

        viewModel.editedCaseInfo.value = viewModel.editedCaseInfo.value.copy(requestTypes = currentRequestTypes)
    }
}
