/*
 * Turns the advanced customer search response into SearchViewModel calls. A body with a payload
 * passes its list to handleSearchResults, while a body without one sends its first error through
 * ErrorEvents. Authentication and HTTP failures send a fixed error and show the no-results
 * message.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.events.HttpHelper
import http.HttpResponse
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.customersearch.AdvancedSearchTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.launch

class SearchResponseListener(private val viewModel: SearchViewModel) :
    IntuneHttpResponseListener() {

    override fun onHttpResponse(response: HttpResponse) {
        val advancedSearchTO = HttpHelper.requireBody(response, "response", "null cannot be cast to non-null type com.quarebex.elbevex.network.amscustomer.customersearch.AdvancedSearchTO") as AdvancedSearchTO
        val payload = advancedSearchTO.payload
        // A body without a payload sends only its error and never calls handleSearchResults.
        if (payload == null) {
            viewModel.viewModelScope.launch {
                ErrorEvents.sendError(advancedSearchTO.firstError())
            }
        } else {
            viewModel.handleSearchResults(true, payload.advancedSearchList)
        }
    }

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            ErrorEvents.sendError(DaslResponseBody.AUTH_NEEDED)
        }
        viewModel.showNoResultsMessage()
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 is left to the token retry when one is pending
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch {
                ErrorEvents.sendError(DaslResponseBody.NETWORK_ERROR)
            }
            viewModel.showNoResultsMessage()
        }
        super.onHttpError(response)
    }
}
