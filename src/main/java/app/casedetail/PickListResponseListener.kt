/*
 * Handles the replies to a picklist request for the case edit screen. A payload is turned into a
 * map from field name to option labels and written into the view model's UI state. A reply with no
 * payload, a call needing authentication, or an HTTP error instead sends an error through
 * DaslErrorViewModel.ErrorSender, launched in the view model's scope.
 */
package app.casedetail

import androidx.lifecycle.viewModelScope

import http.HttpResponse

import app.viewmodel.DaslErrorViewModel

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.picklist.PickListTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.HashMap

class PickListResponseListener(
    private val viewModel: EditCaseViewModel,
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // An error is sent unless the status is 302 while retryTokenCall is set; a 302 with
        // retryTokenCall true is left to the base class.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch {
                DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        val httpResponse = response.body() as PickListTO
        // A null payload produces no UI update and sends the reply's first error instead.
        httpResponse.payload?.let { data ->
            viewModel._uiState.update {
                // copy replaces only pickListValues and keeps the rest of the UI state.
                it.copy(pickListValues = data.picklistHashMap())
            }
        } ?: run {
            viewModel.viewModelScope.launch {
                DaslErrorViewModel.ErrorSender.sendError(httpResponse.firstError())
            }
        }
    }

    /**
     * A missing field yields an empty list, and a null label becomes an empty string. Two Lob
     * values give a Lob list of three entries.
     */
    private fun PickListTO.PayloadTO.picklistHashMap(): HashMap<String, ArrayList<String>> {
        // Lob, Reason and Outcome offer "Not Applicable" as their first choice
        return hashMapOf(
            "Priority" to (priority?.picklistValues ?: emptyList()).mapTo(ArrayList<String>()) { it.label ?: "" },
            "Status" to (status?.picklistValues ?: emptyList()).mapTo(ArrayList<String>()) { it.label ?: "" },
            "Request" to (requestType?.picklistValues ?: emptyList()).mapTo(ArrayList<String>()) { it.label ?: "" },
            "Lob" to (lob?.picklistValues ?: emptyList()).mapTo(arrayListOf("Not Applicable")) { it.label ?: "" },
            "Reason" to (reason?.picklistValues ?: emptyList()).mapTo(arrayListOf("Not Applicable")) { it.label ?: "" },
            "Outcome" to (outcome?.picklistValues ?: emptyList()).mapTo(arrayListOf("Not Applicable")) { it.label ?: "" },
            "Pending" to (pendingType?.picklistValues ?: emptyList()).mapTo(ArrayList<String>()) { it.label ?: "" },
        )
    }
}
