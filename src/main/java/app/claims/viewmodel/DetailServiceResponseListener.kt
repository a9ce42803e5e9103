/*
 * Handles the customer-detail response for the claims dashboard. A body with a payload sets the
 * view model's contact flags, mobile number and protected-person state, and starts the claims
 * progress service only for people who are not protected. Auth prompts, missing payloads and most
 * HTTP errors are reported through the error sender instead, from coroutines in the view model's
 * scope.
 */
package app.claims.viewmodel

import androidx.lifecycle.viewModelScope

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.account.AccountDetailTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener

import app.viewmodel.DaslErrorViewModel

import java.net.HttpURLConnection

import http.HttpResponse

import kotlinx.coroutines.launch

class DetailServiceResponseListener(
    private val viewModel: ClaimsDashboardViewModel
) : IntuneHttpResponseListener() {
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.DaslErrorSender.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpResponse(response: HttpResponse) {
        // The body is required and then cast, so a body of another type fails here, before any
        // view-model state changes.
        val detailTO = app.events.HttpHelper.requireBody(
            response,
            "response",
            "null cannot be cast to non-null type com.quarebex.elbevex.network.amscustomer.account.AccountDetailTO"
        ) as AccountDetailTO
        val payload = detailTO.payload
        if (payload != null) {
            // Only the first customer detail is read. A null or empty list leaves both flags
            // false.
            val customerDetail = payload.customerDetailList?.firstOrNull()
            viewModel.let {
                it.callingDisabled = customerDetail?.personDoNotCall ?: false
                it.textingDisabled = customerDetail?.doNotText ?: false
                // Picks the first telephone whose usage is exactly "Mobile". With none, the number
                // is set to null, which clears any earlier value.
                it.phoneNumber.value = customerDetail?.customerTelephoneModel?.firstOrNull { t -> t.usage == "Mobile" }?.number
                // A null flag counts as not protected, so the progress service starts unless the
                // detail says true.
                it.isProtectedPerson = customerDetail?.ifProtectedPerson == true
                if (!it.isProtectedPerson) {
                    it.startClaimsProgressService()
                }
            }
        } else {
            viewModel.viewModelScope.launch {
                // Without a payload only the body's first error is reported, and no flags or
                // numbers are touched.
                DaslErrorViewModel.DaslErrorSender.sendError(detailTO.firstError())
            }
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 while retryTokenCall is set sends nothing here. A 500, or a 302 without a retry,
        // sends NETWORK_ERROR. The superclass handler runs in every case.
        if (response.status() != HttpURLConnection.HTTP_MOVED_TEMP || !retryTokenCall) {
            viewModel.viewModelScope.launch {
                DaslErrorViewModel.DaslErrorSender.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

}
