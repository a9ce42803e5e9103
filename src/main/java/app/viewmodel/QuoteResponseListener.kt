/*
 * Handles responses to a production manager request on behalf of ProductionManagerListViewModel.
 * Failures become ErrorEvents sent on the view model's scope, and a successful body fills
 * productionManagers and turns loading off.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import http.HttpResponse
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsproducts.productionmanager.ProductionManagerTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.launch

class QuoteResponseListener(
    private val viewModel: ProductionManagerListViewModel
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            ErrorEvents.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // An error is sent unless the status is 302 while retryTokenCall is set; the superclass
        // handler runs either way.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch {
                ErrorEvents.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        // Expects a ProductionManagerTO body; any other body type throws here.
        val responseTo = response.body() as ProductionManagerTO

        responseTo.payload?.productionManagerList.let { productionManagers ->
            // A missing list is only an error when the error code is not 6
            if (productionManagers == null && responseTo.firstError().errorCode != 6) {
                viewModel.viewModelScope.launch {
                    ErrorEvents.sendError(responseTo.firstError())
                }
            } else {
                // A null list with error code 6 lands here and becomes an empty list, so loading
                // still ends.
                viewModel.productionManagers.value =
                    responseTo.payload?.productionManagerList?.toMutableList() ?: mutableListOf()
                viewModel.loading.value = false
            }
        }
    }
}
