/*
 * Holds display data for a rental provider as an immutable value; every field defaults to an empty
 * string, false or null.
 */
package app.rental.ui

import com.quarebex.elbevex.network.amsclaims.ClaimsRentalTO

data class RentalProviderUiState(
    val pNumber: String = "",
    val address: String = "",
    val hoursList: String = "",
    val rentalPayload: ClaimsRentalTO.PayloadTO.RentalPayloadTo? = null,
    val isPhoneNumberValid: Boolean = false,
    val name: String = "",
    val rentalStatus: String = "",
)
