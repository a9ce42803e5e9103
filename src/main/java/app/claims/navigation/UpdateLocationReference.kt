package app.claims.navigation

import app.claims.viewmodel.AssignTalteTorViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.update

/**
 * Lambda that updates the current map location in the view model state
 */
class UpdateLocationReference(private val viewModel: AssignTalteTorViewModel) :
    (LatLng) -> Unit {

    override fun invoke(location: LatLng) {
        // Replaces the state through update and leaves every other field untouched.
        viewModel.uiState.update { oldState ->
            oldState.copy(currentLocation = location)
        }
    }
}
