/*
 * Handles the HTTP outcome of a case-details request for a CaseDetailViewModel. A response body
 * with a payload is stored on the view model. A missing payload, most HTTP errors and
 * authentication prompts instead post an error through DaslErrorViewModel, launched in the view
 * model's coroutine scope.
 */
package app.casedetail

import androidx.lifecycle.viewModelScope
import app.events.HttpHelper
import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.cases.CaseDetailsTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.launch

class CaseDetailsResponseListener(private val viewModel: CaseDetailViewModel) : IntuneHttpResponseListener() {

    override fun onHttpResponse(response: HttpResponse) {
        // The body is cast to CaseDetailsTO, so a body of any other type throws here.
        val caseDetailsTO = HttpHelper.requireBody(
            response,
            "response",
            "null cannot be cast to non-null type com.quarebex.elbevex.network.amssalesforce.cases.CaseDetailsTO"
        ) as CaseDetailsTO
        val payload = caseDetailsTO.payload
        // Without a payload, the response's first error is reported instead.
        if (payload != null) viewModel.payload = payload
        else viewModel.viewModelScope.launch { DaslErrorViewModel.sendError(caseDetailsTO.firstError()) }
    }

    override fun onHttpError(response: HttpResponse) {
        // The NETWORK_ERROR is skipped only for a 302 while retryTokenCall is set; a 500, for
        // example, always reports it. The superclass handler runs in every case.
        if (response.status() != 302 || !retryTokenCall)
            viewModel.viewModelScope.launch { DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR) }
        super.onHttpError(response)
    }

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch { DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED) }
    }
}
