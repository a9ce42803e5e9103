/*
 * Routes the outcome of a customer search request back to SearchViewModel. Authentication and HTTP
 * failures emit an error event from the view model's scope and show the no-results message, while
 * a response with a payload goes to handleSearchResults.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import http.HttpResponse
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.customersearch.CustomerSearchTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.launch

class CustomerSearchListener(private val viewModel: SearchViewModel) : IntuneHttpResponseListener() {
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            ErrorEvents.ErrorEventEmitter.sendError(DaslResponseBody.AUTH_NEEDED)
        }
        viewModel.showNoResultsMessage()
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 is reported only when retryTokenCall is false, and any other status is always
        // reported; the superclass handler runs in both cases.
        if ((response.status() != 302) || !retryTokenCall) {
            viewModel.viewModelScope.launch {
                ErrorEvents.ErrorEventEmitter.sendError(DaslResponseBody.NETWORK_ERROR)
            }
            viewModel.showNoResultsMessage()
        }

        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        val customerSearchTo = response.body() as CustomerSearchTO
        val payloadTO = customerSearchTo.payload

        // A missing payload emits the body's first error instead, and the no-results message is
        // not shown on this path.
        if (payloadTO == null) {
            viewModel.viewModelScope.launch {
                ErrorEvents.ErrorEventEmitter.sendError(customerSearchTo.firstError())
            }
        } else {
            viewModel.handleSearchResults(false, payloadTO.customerSearchList?.toMutableList())
        }
    }
}
