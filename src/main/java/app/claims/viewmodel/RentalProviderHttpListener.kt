/*
 * Receives the rental lookup response for ClaimsDashboardViewModel. Authentication failures and
 * HTTP errors become shared errors sent from the view model's scope. HTTP errors are not sent when
 * the status is 302 and retryTokenCall is set. A parsed body is copied into uiState.
 */
package app.claims.viewmodel

import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.ClaimsRentalTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class RentalProviderHttpListener(private val viewModel: ClaimsDashboardViewModel) :
    IntuneHttpResponseListener() {
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch {
                DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }

        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        val body = response.body<ClaimsRentalTO>()

        val payload: ClaimsRentalTO.PayloadTO? = body.payload

        // A missing payload writes null to rentalPayload, which clears any earlier value instead
        // of keeping it.
        viewModel.uiState.update { currentUiState ->
            currentUiState.copy(
                rentalPayload = payload?.rentalPayload
            )
        }
    }
}
