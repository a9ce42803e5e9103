/*
 * Handles the outcomes of a repair-assignment request for AssignTalteTorViewModel. Authentication
 * and HTTP failures are sent as shared errors from coroutines in the view model's scope. A parsed
 * body either sets isRepairAssignmentSuccessful in uiState or goes down a failure path. That path
 * sets a server-error flag or sends the first error. Each parsed outcome also records an action
 * through screenViewTracker.
 */
package app.claims.viewmodel

import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.repair.AssignRepairTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import snackbar.SnackbarManager

internal class AssignRepairHttpListener(
    private val viewModel: AssignTalteTorViewModel,
): IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // The generic network error is skipped only when the status is 302 and retryTokenCall is
        // set, so a 404 is always reported; the base handler runs in every case.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch {
                DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }

        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        val assignRepairTO = response.body<AssignRepairTO>()
        val errors = assignRepairTO.errors
        val hasErrors = !errors.isNullOrEmpty()

        val serviceStatus = assignRepairTO.payload?.serviceStatus
        val continuationStatus = serviceStatus?.status

        // Success needs a non-null service status and an errors list that is null or empty; a
        // status that comes with any error still takes the failure path.
        if (continuationStatus != null && !hasErrors) {
            SnackbarManager.showStringRes(R.string.service_assigned_successfully_message)
            viewModel.screenViewTracker.trackAction(1256, 9024, null)
            viewModel.uiState.update { currentUiState ->
                currentUiState.copy(
                    isRepairAssignmentSuccessful = true,
                )
            }
        } else {
            val firstError = assignRepairTO.firstError()
            val errorMessage = firstError.errorMessage

            // The check matches a substring, so a message like "HTTP 500 failure" sets the
            // server-error flag instead of being sent; a null message falls to the else branch.
            val is500 = errorMessage != null && errorMessage.contains(
                other = "500"
            )

            if (is500) {
                viewModel.screenViewTracker.trackAction(1256, 9025, null)
                viewModel.uiState.update { currentUiState ->
                    currentUiState.copy(
                        shouldShowBackendServerError = true,
                    )
                }
            } else {
                viewModel.screenViewTracker.trackAction(1256, 9025, null)
                viewModel.viewModelScope.launch {
                    DaslErrorViewModel.ErrorSender.sendError(assignRepairTO.firstError())
                }
            }
        }
    }
}
