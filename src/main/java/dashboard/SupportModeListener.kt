/*
 * Handles the index response for the dashboard. A payload closes the support-mode dialog, is
 * stored in SessionManager with its servicing agents given derived, sorted agent codes, and then
 * clears the book of business. It also resets the office location to 0, sets the site code off the
 * main thread and reloads customer and work items. HTTP errors send NETWORK_ERROR unless a 302
 * will be retried, and authentication failures send AUTH_NEEDED.
 */
package dashboard

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import com.quarebex.elbevex.network.amscustomer.index.ServicingAgents
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.NameFormatter
import app.viewmodel.DaslErrorViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import http.HttpResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class SupportModeListener(private val viewModel: DashboardViewModel) : IntuneHttpResponseListener() {

    /**
     * Stores the index payload and reloads the dashboard for the first office location.
     */
    override fun onHttpResponse(response: HttpResponse) {
        val bodyTO = response.body() as IndexResponseTO
        // A null payload skips all of this, leaving session and UI state unchanged.
        bodyTO.payload?.let { payload ->
            SessionManager.supportUserDialog = false
            viewModel.uiStateFlow.update {
                it.copy(
                    showSupportModeDialog = false,
                )
            }
            SessionManager.mIndexTO = payload
            if (!payload.servicingAgents.isNullOrEmpty()) {
                for (servicingAgent in payload.servicingAgents.orEmpty()) {
                    // Keeps the part after the first hyphen, so "CA-12-3" gives "12"; a state code
                    // with no hyphen makes the index throw IndexOutOfBoundsException.
                    servicingAgent.agentCode = servicingAgent.agentStateCode.split('-')[1]
                }
                // Sorting must follow the loop because the comparator reads the agentCode derived
                // above.
                payload.servicingAgents = payload.servicingAgents!!.sortedWith(AgentCodeComparator())
            }
            if (SessionManager.bookOfBusinessList.isNotEmpty()) {
                SessionManager.bookOfBusinessList.clear()
            }

            NameFormatter.formatNames(payload)
            val defaultOfficeLocation = 0
            viewModel.sharedPrefs.officeLocation = defaultOfficeLocation
            // setSiteCode runs on the io scheduler with errors swallowed, and nothing waits for
            // it, so the loads below may start before it finishes.
            viewModel.compositeDisposable.add(
                Completable.fromCallable { viewModel.setSiteCode(defaultOfficeLocation) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { _ -> })
            )
            viewModel.loadAmsCustomer(defaultOfficeLocation)
            viewModel.loadAmsWorkItems()
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A redirect that is retried with a fresh token is not reported as an error
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch {
                DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        // The base listener's handling runs whether or not the error was reported.
        super.onHttpError(response)
    }

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    class AgentCodeComparator : Comparator<ServicingAgents> {
        /**
         * compareValues treats null as smallest, so agents without a code sort first.
         */
        override fun compare(a1: ServicingAgents, a2: ServicingAgents): Int {
            return compareValues(a1.agentCode, a2.agentCode)
        }
    }
}
