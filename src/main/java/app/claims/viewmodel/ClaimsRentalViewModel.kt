/*
 * Holds the rental provider screen's state and runs its submit step. submitClaimsRental starts
 * ClaimRentalSubmitCoroutine in viewModelScope with the phone, address and rental payload, each of
 * which may be null.
 */
package app.claims.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenViewTracker
import app.claims.navigation.ClaimRentalSubmitCoroutine
import app.rental.ui.RentalProviderUiState
import com.quarebex.elbevex.network.amsclaims.ClaimsRentalTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The rental provider screen's contact details, taken from the rental payload handed to the route. */
class ClaimsRentalViewModel : ViewModel() {

    val uiState = MutableStateFlow(RentalProviderUiState())

    fun submitClaimsRental(
        phoneTO: ClaimsRentalTO.PayloadTO.Phones?,
        addressTO: ClaimsRentalTO.PayloadTO.Address?,
        claimsRentalTO: ClaimsRentalTO.PayloadTO.RentalPayloadTo?,
        eventLogger: ScreenViewTracker,
    ) {
        // viewModelScope cancels the submit if the view model is cleared before it finishes.
        viewModelScope.launch {
            ClaimRentalSubmitCoroutine(this@ClaimsRentalViewModel, phoneTO, addressTO, claimsRentalTO, eventLogger)(this)
        }
    }
}
