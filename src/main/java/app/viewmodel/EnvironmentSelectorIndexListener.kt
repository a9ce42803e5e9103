/*
 * Handles the reply to an index request. On success it stores the payload in SessionManager, sets
 * each servicing agent's code from its state code, sorts the agents, formats names, shows a
 * snackbar and marks a new index in the view model's state. A failed response, a transport error
 * and an authentication challenge each clear loading. Each then sends an error through
 * DaslErrorViewModel on the view model's coroutine scope.
 */
package app.viewmodel

import com.quarebex.elbevex.network.amscustomer.index.ServicingAgents
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import com.quarebex.elbevex.network.helpers.ServiceUtil
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import http.HttpResponse
import snackbar.SnackbarManager

class EnvironmentSelectorIndexListener(
    private val viewModel: EnvironmentSelectorViewModel,
) : IntuneHttpResponseListener() {

    override fun onHttpResponse(response: HttpResponse) {
        if (ServiceUtil.isSuccessfulResponse(response)) {
            val responseTO = response.responseBody as IndexResponseTO
            val payload = responseTO.payload
            if (payload != null) {
                SessionManager.mIndexTO = payload
                if (!payload.servicingAgents.isNullOrEmpty()) {

                    // Keeps the piece after the first hyphen, so "CA-123-X" gives "123". A state
                    // code with no hyphen throws an index-out-of-bounds exception.
                    payload.servicingAgents!!.forEach { agentCodeObject ->
                        agentCodeObject.agentCode = agentCodeObject.agentStateCode.split('-')[1]
                    }
                    payload.servicingAgents = payload.servicingAgents!!.sortedWith(
                        ServicingAgentComparator2<ServicingAgents>()
                    )
                }
                NameFormatter.updateNames(payload)
                SnackbarManager.show("Env has been updated", null)
                // This line runs only when the payload is non-null. A successful response with no
                // payload changes no UI state.
                viewModel.uiState.update { it.copy(loading = false, newIndex = true) }
            }
        } else {
            viewModel.uiState.update { it.copy(loading = false) }
            val responseTO = response.responseBody as IndexResponseTO
            viewModel.coroutineScope.launch { DaslErrorViewModel.sendError(responseTO.firstError()) }
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 is retried with a fresh token instead of being reported
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.uiState.update { it.copy(loading = false) }
            viewModel.coroutineScope.launch { DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR) }
        }
        // The base listener runs after the local handling in both branches, so it also sees the
        // 302 cases that skip reporting.
        super.onHttpError(response)
    }

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.uiState.update { it.copy(loading = false) }
        viewModel.coroutineScope.launch { DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED) }
    }
}
