/*
 * Fills EditOpportunityViewModel's stage list and its map from each status to that status's
 * dependent values, using a picklist response. Authentication, HTTP and payload errors are sent
 * through ErrorEvents.emitter on viewModelScope. Stages are stored first, and then the status map
 * is stored together with loading = false, so loading is cleared only on the success path.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.PickListValue
import com.quarebex.elbevex.network.amssalesforce.picklist.PickListTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import http.HttpResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StateStatusPicklistListener(val viewModel: EditOpportunityViewModel) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            ErrorEvents.emitter.sendError(DaslResponseBody.AUTH_NEEDED)
        }
        super.onAuthenticationRequired(response)
    }

    override fun onHttpError(response: HttpResponse) {
        // An error is emitted unless the status is 302 and retryTokenCall is true, as in the
        // opportunity tasks listener.
        if(response.status() != 302  || retryTokenCall == false) {
            viewModel.viewModelScope.launch {
                ErrorEvents.emitter.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
    }

    override fun onHttpResponse(response: HttpResponse) {
        // This is a safe cast, so a body of another type gives null and takes the else branch,
        // where firstError cannot be called.
        val payload = response.responseBody as? PickListTO
        val pickListPayload = payload?.payload

        if(pickListPayload != null) {

            val stagesList = ArrayList<String>()
            // A null stageName or a null value list gives an empty stage list, and a null value is
            // stored as "".
            for (pickListValue: PickListValue in pickListPayload.stageName?.picklistValues ?: emptyList()) {
                stagesList.add(pickListValue.value ?: "")
            }

            viewModel.uiState.update { it.copy(listOfStages = stagesList)}

            // LinkedHashMap keeps the statuses in response order. A repeated status value, or
            // several null values that all map to "", overwrite the earlier entry.
            val map = LinkedHashMap<String, MutableList<String>>()
            pickListPayload.status?.picklistValues?.forEach {

                val stateList = ArrayList<String>()

                // A status with no dependent values still gets an entry, mapped to an empty list.
                if(it.dependentPicklistValues.isNullOrEmpty().not()) {
                    it.dependentPicklistValues?.forEach {
                        stateList.add(it.value ?: "" )
                    }
                }
                map.put(it.value ?: "" , stateList)
            }
            viewModel.uiState.update { it.copy(mapOfStatus = map, loading = false) }

        } else {
            viewModel.viewModelScope.launch {
                payload?.firstError()?.let { ErrorEvents.emitter.sendError(it) }
            }
        }
    }
}
