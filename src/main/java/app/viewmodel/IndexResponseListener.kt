/*
 * Turns the customer index HTTP response into state for MoreActivityViewModel. On success it
 * stores the payload in SessionManager, derives and sorts the servicing agent codes, formats names
 * and fires refreshEvent. On failure it sets loading to false and sends an error through
 * ErrorEvents from viewModel.coroutineScope.
 */
package app.viewmodel

import com.quarebex.elbevex.network.amscustomer.index.ServicingAgents
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import com.quarebex.elbevex.network.helpers.ServiceUtil
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.NameFormatter
import http.HttpResponse
import kotlinx.coroutines.launch
import snackbar.SnackbarManager

class IndexResponseListener(private val viewModel: MoreActivityViewModel): IntuneHttpResponseListener() {

    override fun onHttpResponse(response: HttpResponse) {

        viewModel.loading.value = false

        if (ServiceUtil.isSuccessfulResponse(response)) {

            val indexResponseTO = response.responseBody as IndexResponseTO

            indexResponseTO.payload?.let { payload ->
                SessionManager.mIndexTO = payload

                payload.servicingAgents?.let { servicingAgents ->
                    if (servicingAgents.isNotEmpty()) {
                        servicingAgents.forEach { servicingAgent ->
                            val splitAgentStateCode = servicingAgent.agentStateCode.split('-')
                            servicingAgent.agentCode = splitAgentStateCode[1]
                        }

                        // sortedWith returns a new list, so the sorted order only takes effect
                        // through this reassignment.
                        payload.servicingAgents = payload.servicingAgents!!.sortedWith(ServicingAgentComparator<ServicingAgents>())
                    }
                }

                NameFormatter.format(payload)
                viewModel.refreshEvent.call()
                viewModel.loading.value = false
            }

            // Shown after every successful response, including one whose payload is null.
            SnackbarManager.show("Demo", null)
        } else {
            viewModel.loading.value = false
            val error = response.responseBody as IndexResponseTO
            viewModel.coroutineScope.launch {
                ErrorEvents.sendError(error.firstError())
            }
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 while retryTokenCall is set goes straight to the superclass, leaving loading and
        // errors untouched. Every other error sets loading to false and sends NETWORK_ERROR before
        // delegating.
        if (!(response.status() == 302 && retryTokenCall)) {
            viewModel.loading.value = false
            viewModel.coroutineScope.launch {
                ErrorEvents.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.loading.value = false
        viewModel.coroutineScope.launch {
            ErrorEvents.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }
}
