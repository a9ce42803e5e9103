/*
 * Handles the HTTP outcomes of a task request for WeldaNoViewModel. Failures become ErrorSender
 * reports, which are launched in the view model's coroutine scope. A successful payload becomes
 * TaskItem rows appended to the current state's viewMoreList, after which canPage is updated.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import http.HttpResponse
import app.salesforce.ui.TaskItem
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.tasks.WeldaNoTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.formattedDate
import com.quarebex.elbevex.utils.nameFormatted
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.net.HttpURLConnection

class WeldaNoResponseListener2(
    private val viewModel: WeldaNoViewModel,
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch { ErrorSender.sendError(DaslResponseBody.AUTH_NEEDED) }
    }

    override fun onHttpError(response: HttpResponse) {
        // A temporary redirect goes unreported while retryTokenCall is set, leaving it to the
        // parent's handling. Any other status, or a redirect with no retry pending, is reported
        // before the parent runs.
        if (response.status() != HttpURLConnection.HTTP_MOVED_TEMP || !retryTokenCall) {
            viewModel.viewModelScope.launch { ErrorSender.sendError(DaslResponseBody.NETWORK_ERROR) }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        // Throws ClassCastException if the body is not an WeldaNoTO.
        val body = response.body() as WeldaNoTO

        val payload = body.payload
        if (payload != null) {
            // Completed tasks are preferred. Open tasks are used only when completedTasks is null,
            // and an empty list results when both are null.
            val completedTasks = payload.completedTasks ?: payload.openTasks ?: listOf()
            // The rows are appended in place to the list held by the current state, not through
            // copy.
            viewModel.uiState.value.viewMoreList.addAll(
                completedTasks.map {
                    TaskItem(
                        status = it.status ?: "Not applicable",
                        dueDate = it.activityDate.formattedDate() ?: "Not applicable",
                        description = it.subject ?: "Not applicable",
                        name = (it.who?.name ?: "Not applicable").nameFormatted(),
                        caseNumber = it.id.orEmpty(),
                        label = it.priority.orEmpty()
                    )
                }
            )
            // A page with tasks lets the list ask for the next one; an empty page ends paging.
            viewModel.uiState.update { currentUiState -> currentUiState.copy(canPage = completedTasks.isNotEmpty()) }
        } else {
            // Without a payload, the body's first error is reported instead.
            viewModel.viewModelScope.launch { ErrorSender.sendError(body.firstError()) }
        }
    }
}
