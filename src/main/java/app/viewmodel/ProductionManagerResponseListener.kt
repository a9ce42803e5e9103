/*
 * Handles the result of a production manager request for one page, given by pageNumber. Failures
 * call refreshResults, then send an error from a coroutine on the view model's coroutineScope. A
 * parsed ProductionManagerTO without a payload sends its first error; with a payload, its list
 * goes to ResultsListBuilder.
 */
package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsproducts.productionmanager.ProductionManagerTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import http.HttpResponse
import kotlinx.coroutines.launch

/**
 * ProductionManagerResponseListener
 * This is the representation of [IntuneHttpResponseListener]
 * used for Production Manager Response handling.
 */
class ProductionManagerResponseListener(
    private val viewModel: ProductionManagerViewModel,
    private val pageNumber: Int
    ): IntuneHttpResponseListener() {

    // --------------------------------------------------------------------------
    // region Overrides
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.refreshResults()
        viewModel.coroutineScope.launch {
            ErrorEvents.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    /**
     * For example, a 302 with retryTokenCall true skips this block, while a 302 with it false, or
     * a 500, refreshes results and sends NETWORK_ERROR.
     */
    override fun onHttpError(response: HttpResponse) {
        // Handle a failed request, unless a redirect is being retried with a new token
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.refreshResults()
            viewModel.coroutineScope.launch {
                ErrorEvents.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }

        // The base handler runs after the local handling for every error, whether or not the block
        // above ran.
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        val productionManagerTO = response.body() as ProductionManagerTO

        val payload = productionManagerTO.payload
        if (payload == null) {
            viewModel.refreshResults()
            viewModel.coroutineScope.launch {
                val error = productionManagerTO.firstError()
                ErrorEvents.sendError(error)
            }
        } else {
            // create the results model list from the production manager list
            val productionManagerList = payload.productionManagerList
            // When the payload has no list, this empty list is published to sortedResults.
            // Otherwise ResultsListBuilder gets it along with pageNumber, in a coroutine that
            // finishes after this callback returns.
            val resultList: MutableList<ProdManagerItem> = mutableListOf()
            if (productionManagerList == null) {
                viewModel.sortedResults.value = resultList
            } else {
                viewModel.coroutineScope.launch {
                    ResultsListBuilder(productionManagerList, resultList, viewModel, pageNumber).build()
                }
            }
        }
    }
    // endregion
}
