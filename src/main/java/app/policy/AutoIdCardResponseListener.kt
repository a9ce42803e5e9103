/*
 * Turns the result of an auto ID card request into user feedback for AutoPolicyViewModel. A body
 * with return code 0 shows a success snackbar. An authentication demand, an HTTP error or a
 * nonzero return code records action 1009/9005 through the view model's resourceManager and sends
 * an error event. That event goes out from the view model's coroutine scope.
 */
package app.policy

import androidx.lifecycle.viewModelScope
import http.HttpResponse
import app.viewmodel.ErrorEvents
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsproducts.autoidcard.AutoIdCardTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.launch
import snackbar.SnackbarManager

class AutoIdCardResponseListener(private val viewModel: AutoPolicyViewModel) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.resourceManager.trackAction(1009, 9005, null)
        // sendError runs as a coroutine in the view model's scope, so the event is tied to that
        // view model's lifetime.
        viewModel.viewModelScope.launch {
            ErrorEvents.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 shows no error while retryTokenCall is true. Every other HTTP error shows
        // one. super.onHttpError always runs either way.
        if (!(response.status() == 302 && retryTokenCall)) {
            viewModel.resourceManager.trackAction(1009, 9005, null)
            viewModel.viewModelScope.launch {
                ErrorEvents.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        // The cast is unchecked, so a body of any other type throws ClassCastException here.
        val daslHttpResponse = response.body() as AutoIdCardTO
        if (daslHttpResponse.returnCode == 0) {
            SnackbarManager.show("Success! ID card sent!", null)
        } else {
            viewModel.resourceManager.trackAction(1009, 9005, null)
            viewModel.viewModelScope.launch {
                // A nonzero code reports the body's own firstError(), not a fixed error constant.
                ErrorEvents.sendError(daslHttpResponse.firstError())
            }
        }
    }
}
