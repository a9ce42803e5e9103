/*
 * Handles the reply to the opportunities-by-stage request for a ByStageReportViewModel. A
 * successful body is cast to OpportunitiesByStageTO, its payload is stored on the view model, and
 * then stage bars and team members are rebuilt. A missing payload, an HTTP error or an
 * authentication demand instead sends an error through DaslErrorViewModel on the view model's
 * coroutine scope.
 */
package app.reports

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.ecrm.OpportunitiesByStageTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.launch
import http.HttpResponse

class OpportunitiesByStageListener(
    private val viewModel: ByStageReportViewModel,
) : IntuneHttpResponseListener() {
    override fun onHttpResponse(response: HttpResponse) {
        val newResponse = response.body() as OpportunitiesByStageTO

        newResponse.payload?.let {
            viewModel.payload = it
            viewModel.updateStageCountBars()
            viewModel.updateTeamMembers()
        } ?: viewModel.coroutineScope.launch {
            DaslErrorViewModel.sendError(newResponse.firstError())
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 is not reported while a token retry is pending
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.coroutineScope.launch {
                DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        // The parent handler runs whether or not an error was sent above.
        super.onHttpError(response)
    }

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.coroutineScope.launch {
            DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }
}
