/*
 * Handles the HTTP result of an opportunity edit by updating EditOpportunityViewModel's uiState
 * and reporting errors. A response with a payload shows a snackbar whose callback runs
 * ClearUpdatingState to set editSuccess. Every failure path sets editFail, clears loading and
 * sends an error to ErrorEvents from a coroutine in the view model's scope.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.opportunities.UpdateOpportunityTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import http.HttpResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import snackbar.SnackbarManager

class EditOpportunityResponseListener(val viewModel: EditOpportunityViewModel) : IntuneHttpResponseListener() {

    override fun onHttpResponse(response: HttpResponse) {
        // The cast has no check, so a body of any other type throws ClassCastException here.
        val body = response.body as UpdateOpportunityTO
        val payload = body.payload
        if (payload != null) {
            SnackbarManager.show(
                "Opportunity successfully Edited!",
                { ClearUpdatingState(viewModel).complete() }
            )
        } else {
            viewModel.uiState.update { current ->
                current.copy(
                    editFail = true,
                    loading = false
                )
            }
            // A null payload counts as a failure, and the first error in the body is the one
            // reported.
            ReportFirstError(viewModel, body).run()
        }
    }
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.uiState.update { current ->
            current.copy(
                editFail = true,
                loading = false
            )
        }
        ReportAuthNeeded(viewModel).run()
    }

    override fun onHttpError(response: HttpResponse) {
        // No error is reported for a 302 while a token retry is pending
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.uiState.update { current ->
                current.copy(
                    editFail = true,
                    loading = false
                )
            }
            ReportNetworkError(viewModel).run()
        }
        // super runs in every case, including a skipped 302 while a token retry is pending.
        super.onHttpError(response)
    }
    class ReportAuthNeeded(val viewModel: EditOpportunityViewModel) {
        fun run() {
            // Launching in viewModelScope lets the suspending send run from this non-suspending
            // callback, and the coroutine is cancelled once the view model is cleared.
            viewModel.viewModelScope.launch {
                ErrorEvents.send(DaslResponseBody.AUTH_NEEDED)
            }
        }
    }
    class ReportNetworkError(val viewModel: EditOpportunityViewModel) {
        fun run() {
            viewModel.viewModelScope.launch {
                ErrorEvents.send(DaslResponseBody.NETWORK_ERROR)
            }
        }
    }
    /**
     * Sets only editSuccess and leaves loading as it is.
     */
    class ClearUpdatingState(val viewModel: EditOpportunityViewModel) {
        fun complete() {
            viewModel.uiState.update { current ->
                current.copy(
                    editSuccess = true
                )
            }
        }

    }
    class ReportFirstError(val viewModel: EditOpportunityViewModel, val body: UpdateOpportunityTO) {
        fun run() {
            viewModel.viewModelScope.launch {
                ErrorEvents.send(body.firstError())
            }
        }
    }
}
