/*
 * Turns the outcome of an account update request into changes on the view model's uiState and into
 * error events. Both failure callbacks clear loading, then send a fixed error from a coroutine. A
 * parsed response is cast to AccountUpdateTO. A null payload sends its first error, and a payload
 * with a non-blank success string shows a snackbar before the final state update.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.account.AccountUpdateTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import http.HttpResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import snackbar.SnackbarManager

/**
 * AccountUpdateResponseListener
 * This is the representation of [IntuneHttpResponseListener]
 * used for Account Update Response handling.
 */
class AccountUpdateResponseListener(
    private val viewModel: AccountUpdateViewModel
): IntuneHttpResponseListener() {

    // --------------------------------------------------------------------------
    // region Overrides
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.uiState.value =
            viewModel.uiState.value.copy(loading = false)
        // The error is sent from a coroutine on viewModelScope, so it goes out after loading is
        // cleared, and it is cancelled if the view model is cleared first.
        viewModel.viewModelScope.launch {
            ErrorEvents.sendError(
                DaslResponseBody.AUTH_NEEDED
            )
        }
    }

    override fun onHttpError(response: HttpResponse) {
        viewModel.uiState.value =
            viewModel.uiState.value.copy(loading = false)
        viewModel.viewModelScope.launch {
            ErrorEvents.sendError(
                DaslResponseBody.NETWORK_ERROR
            )
        }
    }

    override fun onHttpResponse(response: HttpResponse) {

        // The body must be an AccountUpdateTO; any other type makes this cast throw.
        val accountUpdateTO = response.body() as AccountUpdateTO

        val payload = accountUpdateTO.payload
        if (payload == null) {
            viewModel.viewModelScope.launch {
                val error = accountUpdateTO.firstError()
                ErrorEvents.sendError(error)
            }
        } else {
            // A null or blank success string skips only the snackbar; the account still counts as
            // updated below.
            if (!payload.success.isNullOrBlank()) {
                viewModel.uiState.update {
                    it.copy(loading = true)
                }
                SnackbarManager.show("Edit Account Successful", null)
            }
        }
        // Runs for every parsed response, including a null payload, so loading ends false;
        // updatedAccount is set true only when a payload is present.
        viewModel.uiState.value =
            viewModel.uiState.value.copy(loading = false, updatedAccount = payload != null)
    }
    // endregion
}
