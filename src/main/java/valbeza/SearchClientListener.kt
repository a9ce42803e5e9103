/*
 * Handles client search responses for a SearchClientViewModel. A body with a clients list replaces
 * the state with search results. An authentication demand, an HTTP failure or errors in the body
 * first call retry and then add an error message.
 */
package valbeza

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssfconnect.interaction.SearchClientTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import http.HttpResponse

class SearchClientListener(val viewModel: SearchClientViewModel) : IntuneHttpResponseListener() {


    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.retry()
        viewModel.addErrorMessage(DaslResponseBody.AUTH_NEEDED)
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 during a token retry neither retries nor adds an error, and only the base handler
        // runs.
        val isRetry302 = response.status() == 302 && retryTokenCall
        if (!isRetry302) {
            viewModel.retry()
            viewModel.addErrorMessage(DaslResponseBody.NETWORK_ERROR)
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        // The cast is unchecked and throws if the body is of another type.
        val searchClientResponse = response.responseBody as SearchClientTO
        val clients = searchClientResponse.payload?.clients
        if (clients != null) {
            viewModel.state.value = SearchUiState.SearchResultsUIState(clients)
        } else {
            // When the body has neither clients nor errors, nothing changes, so the state stays as
            // it was.
            searchClientResponse.errors?.let {
                viewModel.retry()
                viewModel.addErrorMessage(searchClientResponse.firstError())
            }
        }
    }
}
