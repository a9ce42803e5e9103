package app.reports

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.ecrm.QuoteReportTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import http.HttpResponse
import kotlinx.coroutines.launch

/**
 * Stores the quotes report payload and applies it to the view model's state; failures go to the
 * error channel.
 */
class QuoteReportResponseListener(private val viewModel: QuoteReportViewModel) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.coroutineScope.launch {
            DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 while a token retry is pending is not reported.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.coroutineScope.launch {
                DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        val quoteReport = response.body() as QuoteReportTO
        quoteReport.payload?.let {
            viewModel.quoteReportPayload = it
            viewModel.applyQuoteReport(it)
        } ?: viewModel.coroutineScope.launch {
            DaslErrorViewModel.sendError(quoteReport.firstError())
        }
    }
}
