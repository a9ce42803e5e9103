/*
 * Closes the marketing picker by toggling manual entry on the shared state.
 */
package app.customerfound

import app.quote.PersonalInfoViewModel.PersonalInfoUiState

class DismissMarketingPickerAction(private val picker: PersonalInfoUiState) : () -> Unit {
  override fun invoke() {
    picker.toggleManualEntry()
  }
}
