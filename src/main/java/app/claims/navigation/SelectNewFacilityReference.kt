package app.claims.navigation

import app.claims.viewmodel.AssignTalteTorViewModel

/**
 * Lambda invoked when user selects a repair facility.
 * Sets the selected facility in the view model state.
 */
class SelectNewFacilityReference(
    private val viewModel: AssignTalteTorViewModel,
) : (AssignTalteTorViewModel.TalteTor) -> Unit {

    override fun invoke(facility: AssignTalteTorViewModel.TalteTor) {
        // Changes the selectedFacility holder in place, so uiState keeps the same state object and
        // emits nothing new.
        viewModel.uiState.value.selectedFacility.value = facility
    }
}
