/*
 * Handles the applications-submitted response for AppSubmittedViewModel. A body with a payload is
 * stored on the view model and turned into screen state. Authentication, HTTP and missing-payload
 * errors go out through DaslErrorViewModel.errorSender on the view model's coroutine scope.
 */
package app.reports

import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.ecrm.AppsSubmittedTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.launch

class AppsReportResponseListener(private val viewModel: AppSubmittedViewModel) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.coroutineScope.launch {
            DaslErrorViewModel.errorSender.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // No network error is sent for a 302 while retryTokenCall is set; the superclass handler
        // runs in every case.
        if(response.status() != 302 || !retryTokenCall) {
            viewModel.coroutineScope.launch {
                DaslErrorViewModel.errorSender.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        // The cast throws if the body is not an AppsSubmittedTO.
        val appsReportData = response.body() as AppsSubmittedTO

        appsReportData.payload?.let {
            // Must come before updateReportState, which reads this payload.
            viewModel.appsReportPayload = it
            viewModel.updateReportState()
        } ?: run {
            viewModel.coroutineScope.launch {
                DaslErrorViewModel.errorSender.sendError(appsReportData.firstError())
            }
        }
    }
}
