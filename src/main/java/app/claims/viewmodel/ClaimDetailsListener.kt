/*
 * Handles the three outcomes of a claim details request and writes the results into the shared
 * ClaimDetails view model. Authentication and HTTP failures only stop loading and send a fixed
 * error on the shared error channel. A response without a details payload is treated as an error
 * response, and its first error code chooses between a not-found flag and a generic error. A
 * response with a payload is turned into display strings, one view model field each, with "Not
 * applicable" or "N" fallbacks for missing data. Loading is switched off in every branch.
 */
package app.claims.viewmodel

import androidx.lifecycle.viewModelScope
import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.details.ClaimDetailsTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

class ClaimDetailsListener(
    private val viewModel: ClaimDetails
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        // Loading is cleared before the error is queued, so the spinner stops even if sending the
        // error is delayed.
        viewModel.isLoading.value = false
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        viewModel.isLoading.value = false
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.SOMETHING_ERROR)
        }
    }

    override fun onHttpResponse(response: HttpResponse) {
        // The unchecked cast throws if the body is null or is not a ClaimDetailsTO.
        val claimDetails = response.body as ClaimDetailsTO
        when (val detailsPayload: ClaimDetailsTO.PayloadTO.DetailsPayload? = claimDetails.payload?.detailsPayload) {
            null -> {
                // Loading stops whatever the error code turns out to be, including codes that send
                // nothing.
                viewModel.isLoading.value = false
                // Only the first error's code is checked. A missing or empty error list or any
                // other code changes nothing else here.
                when (claimDetails.errors?.firstOrNull()?.errorCode) {
                    // Claim not found
                    6 -> viewModel.claimNotFound.value = true

                    // Codes 8 and 12 show the same generic error as a failed HTTP call.
                    8, 12 -> viewModel.viewModelScope.launch {
                        DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.SOMETHING_ERROR)
                    }
                }
            }

            else -> {
                with(viewModel) {
                    claimNumber.value = detailsPayload.claimNumber
                    factsOfLossText.value = detailsPayload.factsOfLoss ?: "N/A"
                    // Only an explicit true gives "Y"; both false and a missing flag give "N".
                    catastropheLoss.value = if (detailsPayload.catastrophe == true) "Y" else "N"
                    recordOnly.value = if (detailsPayload.recordOnly == true) "Y" else "N"
                    status.value = detailsPayload.status
                    val location = detailsPayload.location
                    // Only state and street decide whether an address is shown; city and postal
                    // code are not checked.
                    locationOfLoss.value =
                        if (location == null || location.state.isNullOrEmpty() || location.street.isNullOrEmpty()) {
                            "Not applicable"
                        } else {
                            // A missing postal code becomes empty, so the address then ends with
                            // the trailing separator space.
                            val zipCode = location.postalCode.orEmpty()
                            StringBuilder()
                                .append(location.street)
                                .append(" ")
                                .append(location.city)
                                .append(" ")
                                .append(location.state)
                                .append(" ")
                                .append(zipCode)
                                .toString()
                        }
                    val driverName = detailsPayload.driverName
                    // Only the first name is checked; when it is present, the last name is added
                    // after a single space.
                    involvedDriver.value =
                        if (driverName == null || driverName.first.isNullOrEmpty()) {
                            "Not applicable"
                        } else {
                            "${driverName.first} ${driverName.last}"
                        }
                    val lossDate = detailsPayload.dateOfLoss
                    dateOfLoss.value = if (lossDate.isNullOrEmpty()) {
                        "Not applicable"
                    } else {
                        // LocalDate.parse accepts the ISO year-month-day form and throws on any
                        // other text; a parsed date is rewritten as month/day/year.
                        val dateString: String = LocalDate.parse(lossDate)
                            ?.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                            .orEmpty()
                        dateString.ifEmpty { "Not applicable" }
                    }
                    // Set after all the display fields, so once loading is off every field already
                    // holds this response's values.
                    isLoading.value = false
                }
            }
        }
    }

}
