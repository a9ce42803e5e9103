/*
 * Turns the reply to the opportunities-by-assigned request into state on
 * ByAssignedReportViewModel. Authentication and HTTP failures post shared errors on the parent's
 * coroutineScope. A reply with a payload fills the month-to-date summary, the team member list and
 * the LOB rows, then clears loading. A reply without a payload posts its first error.
 */
package app.reports

import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.ecrm.OpportunitiesByAssignedTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.MemberListBuilder
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class OpportunitiesResponseListener(
    private val parent: ByAssignedReportViewModel,
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        parent.coroutineScope.launch {
            DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // The network error is skipped only for a 302 status while the inherited retryTokenCall is
        // set. The superclass handler runs in every case.
        if (response.status() != HttpURLConnection.HTTP_MOVED_TEMP || !retryTokenCall) {
            parent.coroutineScope.launch {
                DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        val responseTO = response.body() as OpportunitiesByAssignedTO
        val payload = responseTO.payload
        if (payload != null) {
            // Stored first, because updateSummary, updateLobItems and later readers all take the
            // payload from the parent.
            parent.stagePayloadTO = responseTO.payload!!
            parent.updateSummary(parent.stagePayloadTO, true)
            val teamMembers = parent.teamMembersPayload
            with(parent.uiState) {
                // The team member list is rebuilt only when team members have arrived and
                // closedWonByATM is present. Otherwise the earlier listOfTeamMembers stays.
                if (teamMembers != null) {
                    parent.stagePayloadTO.closedWonByATM?.let { atmItems ->
                        update {
                            it.copy(
                                listOfTeamMembers = MemberListBuilder.buildItems(atmItems, isSubmitted = true, parent.teamMembersPayload),
                            )
                        }
                    }
                }
                // The LOB rows and the end of loading do not depend on team members being
                // available.
                parent.updateLobItems(parent.stagePayloadTO, true)
                update { it.copy(loading = false) }
            }
        } else {
            parent.coroutineScope.launch {
                DaslErrorViewModel.sendError(responseTO.firstError())
            }
        }
    }
}
