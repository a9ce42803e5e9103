/*
 * Wraps a toggleManualEntry call on the given UI state as a no-argument callback.
 */
package app.customerfound

import app.quote.PersonalInfoViewModel

class DismissDialogLambda(val dialogController: PersonalInfoViewModel.PersonalInfoUiState) : () -> Unit {
    override fun invoke() {
        dialogController.toggleManualEntry()
    }
}
