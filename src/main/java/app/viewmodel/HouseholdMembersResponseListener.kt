/*
 * Passes the result of a household members HTTP call to a PolicyOverview view model through
 * setHouseholdMembers. A parsed member list is passed on success, and null on failure. Auth and
 * HTTP errors also send an ErrorEvents error on the view model's scope.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.account.HouseholdMembersTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import http.HttpResponse
import kotlinx.coroutines.launch

class HouseholdMembersResponseListener constructor(
    private val viewModel: PolicyOverview
) : IntuneHttpResponseListener() {

    /**
     * Mark: - Response functions
     */

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch { ErrorEvents.sendError(DaslResponseBody.AUTH_NEEDED) }
        viewModel.setHouseholdMembers(null)
    }

    override fun onHttpError(response: HttpResponse) {
        // The error is skipped only for a 302 while retryTokenCall is true, for example, whereas a
        // 500 always reports NETWORK_ERROR; the base handler runs afterward either way.
        if ((!((response.status() == 302))) || !retryTokenCall) {
            // there was an error
            viewModel.viewModelScope.launch { ErrorEvents.sendError(DaslResponseBody.NETWORK_ERROR) }
            viewModel.setHouseholdMembers(null)
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        var error: HouseholdMembersTO? = null
        // A body of any other type casts to null and takes the failure branch below.
        val daslResponse= response.responseBody as? HouseholdMembersTO
        if (daslResponse != null) {
            error = daslResponse
        }

        if (error != null) {
            // A null payload gives null hhMembers, which clears the list.
            val htResponse= error.payload as HouseholdMembersTO.PayloadTO?
            val hhMembers = htResponse?.householdMembers
            viewModel.setHouseholdMembers(hhMembers)
        } else {
            // there was an error - ignore the failure
            viewModel.setHouseholdMembers(null)
        }
    }
}
