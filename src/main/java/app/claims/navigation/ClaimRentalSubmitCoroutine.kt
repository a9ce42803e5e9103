/*
 * Copies a rental response's phone, address, office hours and payload into the rental view model's
 * UI state, then records a screen view. It runs as a suspend function of a coroutine scope but
 * never uses the scope, and the state update always finishes before the analytics call.
 */
package app.claims.navigation

import android.text.TextUtils
import app.analytics.ScreenViewTracker
import app.claims.viewmodel.ClaimsRentalViewModel
import com.quarebex.elbevex.network.amsclaims.ClaimsOfficeHours
import com.quarebex.elbevex.network.amsclaims.ClaimsRentalTO
import com.quarebex.elbevex.utils.formatOfficeHours
import com.quarebex.elbevex.utils.nullToEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ClaimRentalSubmitCoroutine(
    private val viewModel: ClaimsRentalViewModel,
    private val phones: ClaimsRentalTO.PayloadTO.Phones?,
    private val address: ClaimsRentalTO.PayloadTO.Address?,
    private val rentalPayload: ClaimsRentalTO.PayloadTO.RentalPayloadTo?,
    private val analytics: ScreenViewTracker
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null phones object or part is written as the text null, e.g. "null-null-null", which
        // fails the digits-only check below and marks the number invalid.
        val phoneNumber = "${phones?.area}-${phones?.local}-${phones?.number}"
        val addr = "${address?.line.nullToEmpty()}, ${address?.city.nullToEmpty()}, ${address?.state} ${address?.postalCode}"
        // Null office hours become an empty list.
        val hours = rentalPayload?.officeHoursList ?: ArrayList<ClaimsOfficeHours>()
        viewModel.uiState.update {
            it.copy(
                pNumber = phoneNumber,
                address = addr,
                hoursList = hours.formatOfficeHours(),
                isPhoneNumberValid = TextUtils.isDigitsOnly(phoneNumber.replace("-", "")),
                name = rentalPayload?.name?.organization.nullToEmpty(),
                rentalStatus = (rentalPayload?.rentalStatusCode ?: "").nullToEmpty(),
                rentalPayload = rentalPayload
            )
        }
        analytics.trackScreenViewById(1258, null)
    }
}
