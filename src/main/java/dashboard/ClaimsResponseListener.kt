/*
 * Turns replies to the dashboard claims request into updates on a DashboardClaimsViewModel.
 * Authentication and HTTP errors send an error event on the view model's scope and clear the
 * loading flag. A reply with a payload is split into high-priority, auto and fire lists, which are
 * stored on the view model. Those lists are then filtered by the current filter and written into
 * uiStateFlow together with header counts. The lists must be assigned before the state update,
 * because the update lambda reads them back from the view model.
 */
package dashboard

import androidx.lifecycle.viewModelScope

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.dashboard.claims.ClaimsFilter
import com.quarebex.elbevex.network.amssalesforce.dashboard.claims.DashboardClaimListTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener

import http.HttpResponse

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.viewmodel.ErrorEvents

class ClaimsResponseListener(
    private val viewModel: DashboardClaimsViewModel,
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        // sendError is a suspend call, so it runs in a coroutine on viewModelScope while loading
        // is cleared at once, without waiting for the send.
        viewModel.viewModelScope.launch {
            ErrorEvents.errorSender.sendError(DaslResponseBody.AUTH_NEEDED)
        }
        viewModel.uiStateFlow.update { uiState ->
            uiState.copy(loading = false)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 while retryTokenCall is set skips the error event and leaves loading as it is;
        // super.onHttpError still runs for every status.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch {
                ErrorEvents.errorSender.sendError(DaslResponseBody.NETWORK_ERROR)
            }
            viewModel.uiStateFlow.update { uiState ->
                uiState.copy(loading = false)
            }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        // The body is cast directly, so a body of any other type throws ClassCastException here.
        val dashboardClaimListTO = response.body() as DashboardClaimListTO
        val payload = dashboardClaimListTO.payload

        // A null payload sends the first error and clears loading; the lists stay unchanged.
        if (payload == null) {
            viewModel.viewModelScope.launch {
                ErrorEvents.errorSender.sendError(dashboardClaimListTO.firstError())
            }
            viewModel.uiStateFlow.update { uiState ->
                uiState.copy(loading = false)
            }
        } else {
            // highPriority is a nullable Boolean compared with true, so null counts as not high
            // priority; claims kept here are excluded from the auto and fire lists below.
            viewModel.highPrioClaims =
                payload.claims.orEmpty().filter { it.highPriority == true }
                    .map {
                        it.createClaimListItem()
                    }

            // A claim with neither isAutoLOB nor isFireLOB lands in no category list but still
            // counts in the totals below.
            viewModel.autoClaims =
                payload.claims.orEmpty()
                    .filter { it.highPriority != true && it.isAutoLOB }
                    .map {
                        it.createClaimListItem()
                    }

            viewModel.fireClaims =
                payload.claims.orEmpty()
                    .filter { it.highPriority != true && it.isFireLOB }
                    .map {
                        it.createClaimListItem()
                    }

            // currentFilter is read inside update, so the filtered lists match the state actually
            // written.
            // The header's counts cover every claim of the list, whatever the filter.
            val all = payload.claims.orEmpty().map { it.createClaimListItem() }
            // For example, claims with statuses NEW, NEW and OPEN give a total of 3, new 2 and
            // open 1, while each category list keeps only the claims matching currentFilter.
            viewModel.uiStateFlow.update { uiState ->
                uiState.copy(
                    numberOfTotalClaims = all.size,
                    numberOfHighPrioClaims = viewModel.highPrioClaims.size,
                    numberOfNewClaims = all.count { it.status == ClaimsFilter.NEW },
                    numberOfOpenClaims = all.count { it.status == ClaimsFilter.OPEN },
                    highPrioClaimsList = viewModel.highPrioClaims.filter { it.status == uiState.currentFilter },
                    autoClaimsList = viewModel.autoClaims.filter { it.status == uiState.currentFilter },
                    fireClaimsList = viewModel.fireClaims.filter { it.status == uiState.currentFilter },
                    loading = false
                )
            }
        }
    }
}
