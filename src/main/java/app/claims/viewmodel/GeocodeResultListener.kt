/*
 * Takes geocoder results and starts the view model's search with a claim repair request built from
 * the first address, or sets noResultsFound in the UI state when the list is empty.
 */
package app.claims.viewmodel

import android.location.Address
import android.location.Geocoder

import java.util.Locale

import kotlinx.coroutines.flow.update

class GeocodeResultListener(
    private val viewModel: AssignTalteTorViewModel
) : Geocoder.GeocodeListener {

    override fun onGeocode(addresses: MutableList<Address>) {
        addresses.firstOrNull()?.let { result ->
            val city = result.locality ?: ""
            // A missing admin area becomes an empty string before the key lookup, and the key is
            // uppercased with the default locale.
            val nameStateAbbrev = AssignTalteTorViewModel.keyForValue(
                    result.adminArea ?: ""
                )
            // The trimmed city is what goes in as the street-address argument.
            val streetAddress = city.trim()
            val stateAbbrev1 = nameStateAbbrev.uppercase(Locale.getDefault())
            viewModel.startTalteTorSearch(
                viewModel.claimsRequestFactory.getClaimRepairSearchRequest(streetAddress, stateAbbrev1)
            )
        } ?: viewModel.uiState.update {
            it.copy(
                noResultsFound = true
            )
        }
    }
}
