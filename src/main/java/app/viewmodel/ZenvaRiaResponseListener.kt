/*
 * Handles the prospect-list response for ZenvaRiaViewModel. A payload is stored in zenvaRia, while
 * a missing payload, an authentication challenge or an HTTP error sends an error event through a
 * coroutine launched in the view model's scope.
 */
package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.zenvaria.ProspectListTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import http.HttpResponse
import kotlinx.coroutines.launch

class ZenvaRiaResponseListener(
    private val viewModel: ZenvaRiaViewModel
): IntuneHttpResponseListener() {
    override fun onHttpResponse(response: HttpResponse) {
        val zenvaRiaResponse =
            response.requireBody<ProspectListTO>()
        if (zenvaRiaResponse.payload != null) {
            viewModel.zenvaRia.value = zenvaRiaResponse.payload
            viewModel.angularZenvaRiaProgress.value = false
        } else {
            // Without a payload, loading is cleared and the first error is sent.
            viewModel.angularZenvaRiaProgress.value = false
            viewModel.scope.launch { ErrorEvents.ErrorEventEmitter.sendError(zenvaRiaResponse.firstError()) }
        }
    }

    /**
     * An authentication challenge sends AUTH_NEEDED and leaves the progress flag unchanged.
     */
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.scope.launch { ErrorEvents.ErrorEventEmitter.sendError(DaslResponseBody.AUTH_NEEDED) }
    }

    /**
     * Progress is cleared on every HTTP error, and this override does not call the superclass
     * handler.
     */
    override fun onHttpError(response: HttpResponse) {
        viewModel.angularZenvaRiaProgress.value = false
        viewModel.scope.launch { ErrorEvents.ErrorEventEmitter.sendError(DaslResponseBody.NETWORK_ERROR) }
    }
}
