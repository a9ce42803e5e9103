/*
 * Handles the task-list HTTP response for WeldaNoViewModel by reading the body as WeldaNoTO and
 * turning its payload into open and completed task sections in the UI state. A missing payload, an
 * authentication challenge or an HTTP error sends an error event from a coroutine in the view
 * model's scope instead.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.events.HttpHelper
import app.salesforce.ui.TaskItem
import app.salesforce.ui.TaskSection
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.tasks.WeldaNoTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.NameFormatter
import http.HttpResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WeldaNoResponseListener (private val viewModel: WeldaNoViewModel) : IntuneHttpResponseListener() {
    override fun onHttpResponse(response: HttpResponse) {
        val tasksTO = HttpHelper.requireBody<WeldaNoTO>(response)
        val payload = tasksTO.payload
        if (payload != null) {
            // The state is replaced through copy inside update, so fields other than loading and
            // the two cards keep their values. Each card's count comes from the payload total, not
            // the list size: a null openTasksTotal with three open tasks gives count 0 and three
            // items.
            viewModel.uiState.update {
                it.copy(
                    loading = false,
                    openTaskCard = TaskSection(
                        title = "Open",
                        count = payload.openTasksTotal ?: 0,
                        items = payload.openTasks?.map {
                            // A missing subject, status or formatted date shows as Not applicable.
                            // The fallback name still goes through formatName, and a missing id or
                            // priority becomes an empty string.
                            TaskItem(
                                description = it.subject ?: "Not applicable",
                                dueDate = NameFormatter.formatDate(it.activityDate) ?: "Not applicable",
                                name = NameFormatter.formatName(it.who?.name ?: "Not applicable"),
                                status = it.status ?: "Not applicable",
                                caseNumber = it.id ?: "",
                                label = it.priority ?: ""
                            )
                        } ?: listOf()
                    ),
                    completedTaskCard = TaskSection(
                        title = "Completed",
                        count = payload.completedTasksTotal ?: 0,
                        items = payload.completedTasks?.map {
                            TaskItem(
                                description = it.subject ?: "Not applicable",
                                dueDate = NameFormatter.formatDate(it.activityDate) ?: "Not applicable",
                                name = NameFormatter.formatName(it.who?.name ?: "Not applicable"),
                                status = it.status ?: "Not applicable",
                                caseNumber = it.id ?: "",
                                label = it.priority ?: ""
                            )
                        } ?: listOf()
                    )
                )
            }
        } else {
            // Without a payload the UI state is left unchanged, and only the first error from the
            // response is sent.
            viewModel.viewModelScope.launch { ErrorEvents.ErrorEventEmitter.sendError(tasksTO.firstError()) }
        }
    }

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch { ErrorEvents.ErrorEventEmitter.sendError(DaslResponseBody.AUTH_NEEDED) }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 is not reported while retryTokenCall is set. Every error, whether reported or not,
        // is then passed to the superclass.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch { ErrorEvents.ErrorEventEmitter.sendError(DaslResponseBody.NETWORK_ERROR) }
        }
        super.onHttpError(response)
    }
}
