/*
 * Handles the opportunity-details response for OpportunitiesDetailViewModel by turning its
 * payload's tasks into TaskItem rows stored in the view model's uiState. Authentication, HTTP and
 * payload errors are sent through ErrorEvents.emitter on the view model's coroutineScope instead.
 * Only associatedTasks is replaced, and the other state fields are kept by copy.
 */
package app.viewmodel

import app.salesforce.ui.TaskItem
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.opportunities.OpportunityDetailsTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.NameFormatter
import http.HttpResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OpportunityTasksListener(val viewModel: OpportunitiesDetailViewModel): IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.coroutineScope.launch {
            ErrorEvents.emitter.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }


    override fun onHttpError(response: HttpResponse) {
        // An error is emitted unless the status is 302 and retryTokenCall is true. For example, a
        // 500 always emits, while a 302 with a token retry pending stays silent. The superclass
        // handler runs in both cases.
        if(response.status() != 302  || retryTokenCall == false) {
            viewModel.coroutineScope.launch {
                ErrorEvents.emitter.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        // This is a hard cast, so a body of any other type throws ClassCastException here and does
        // not reach the error branch.
        val jalvaZaTO = response.responseBody as OpportunityDetailsTO
        val payload = jalvaZaTO.payload

        if (payload != null) {
            viewModel.uiState.update { uiState ->
                val tasks: List<TaskItem> = payload.tasks.orEmpty().map { task ->
                    val name = task.who?.name ?: "Not applicable"
                    // A task with no who name is formatted from "Not applicable".
                    val formattedName = NameFormatter.formatName(name)

                    // A missing subject, date or status shows as "Not applicable", while a missing
                    // id or priority becomes an empty string.
                    TaskItem(
                        task.subject ?: "Not applicable",
                        NameFormatter.formatDate(task.activityDate) ?: "Not applicable",
                        formattedName,
                        task.status ?: "Not applicable",
                        task.id.orEmpty(),
                        task.priority.orEmpty()
                    )
                }
                uiState.copy(associatedTasks = tasks)
            }
        } else {
            viewModel.coroutineScope.launch {
                // A body that has no payload reports its first error.
                ErrorEvents.emitter.sendError(jalvaZaTO.firstError())
            }
        }
    }
}
