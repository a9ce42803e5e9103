/*
 * Turns a cases response into the open and completed case sections of CydeTroViewModel's UI state,
 * and turns failures into error events. onHttpResponse fills both sections in one uiState update
 * and clears loading. A body without payload, an HTTP error or an authentication demand instead
 * sends a DaslResponseBody error through ErrorEvents.ErrorEventEmitter, launched in the view
 * model's viewModelScope.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import http.HttpResponse
import app.salesforce.ui.TaskItem
import app.salesforce.ui.TaskSection
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.cases.CydeTroTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CydeTroResponseListener(private val viewModel: CydeTroViewModel) : IntuneHttpResponseListener() {
    override fun onHttpResponse(response: HttpResponse) {
        response.requireBody<CydeTroTO>().apply {
            payload?.apply {
                // Both sections map each case the same way: a missing subject, status, formatted
                // created date or account name becomes "Not applicable", a missing id or priority
                // becomes empty, and a missing total becomes 0. Counts come from the totals, not
                // the list sizes, so a total of 12 with 5 listed cases shows 12 over five items.
                viewModel.uiState.update {
                    it.copy(
                        openCasesCard = TaskSection(
                            title = "Open",
                            count = openCasesTotal ?: 0,
                            items = openCases.orEmpty().map { cases ->
                                TaskItem(
                                    description = cases.subject ?: "Not applicable",
                                    dueDate = NameFormatter.formatDate(cases.createdDate) ?: "Not applicable",
                                    name = NameFormatter.formatName(cases.account?.name ?: "Not applicable"),
                                    status = cases.status ?: "Not applicable",
                                    caseNumber = cases.id.orEmpty(),
                                    label = cases.priority.orEmpty()
                                )
                            }
                        ),
                        completedCaseCard = TaskSection(
                            title = "Completed",
                            count = closedCasesTotal ?: 0,
                            items = closedCases.orEmpty().map { cases ->
                                TaskItem(
                                    description = cases.subject ?: "Not applicable",
                                    dueDate = NameFormatter.formatDate(cases.createdDate) ?: "Not applicable",
                                    name = NameFormatter.formatName(cases.account?.name ?: "Not applicable"),
                                    status = cases.status ?: "Not applicable",
                                    caseNumber = cases.id.orEmpty(),
                                    label = cases.priority.orEmpty()
                                )
                            }
                        ),
                        loading = false,
                    )
                }
            } ?: run {
                viewModel.viewModelScope.launch { ErrorEvents.ErrorEventEmitter.sendError(firstError()) }
            }
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 while retryTokenCall is true emits nothing here; any other status, or a 302 with
        // retryTokenCall false, emits NETWORK_ERROR, and super runs either way.
        if (response.status() != 302 || retryTokenCall.not()) {
            viewModel.viewModelScope.launch {
                ErrorEvents.ErrorEventEmitter.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

    /**
     * Unlike onHttpError, super is not called here; only AUTH_NEEDED is sent.
     */
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            ErrorEvents.ErrorEventEmitter.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }
}
