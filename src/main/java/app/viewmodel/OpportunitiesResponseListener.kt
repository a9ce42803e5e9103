/*
 * Handles the HTTP result of the account opportunities request, turning it into task sections in
 * the view model's uiState or into an error on ErrorChannel. A body with a payload replaces
 * listOfSalesForceCards with four sections in fixed order (Open, Not Now - Follow Up, Closed,
 * Closed - Won) and sets loading to false. A body without a payload, an authentication demand or
 * an HTTP error instead launches a coroutine in the view model's scope that sends the matching
 * error.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.salesforce.ui.TaskItem
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.opportunities.AccountOpportunitiesTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import http.HttpResponse
import app.salesforce.ui.TaskSection

class OpportunitiesResponseListener(
    private val viewModel: AccountOpportunitiesViewModel
) : IntuneHttpResponseListener() {
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            ErrorChannel.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // NETWORK_ERROR is reported unless the status is 302 and retryTokenCall is true; for
        // example, a 500 is always reported, and a 302 is reported only when retryTokenCall is
        // false. The superclass handler runs in both cases.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch {
                ErrorChannel.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        // The cast assumes the body is an AccountOpportunitiesTO; any other body type throws
        // ClassCastException here, before the payload check.
        val httpResponse = response.body() as AccountOpportunitiesTO
        val payload = httpResponse.payload

        // A null payload means there is no data to show, and the body's firstError() becomes the
        // reported error.
        if (payload != null) {
            // Each section's count comes from the payload's total field, not from the size of its
            // item list, and is 0 when that total is null; so a section can show a count that
            // differs from the number of items.
            viewModel.uiState.update { uiState ->

                uiState.copy(
                    loading = false,
                    listOfSalesForceCards = listOf(
                        TaskSection(
                            title = "Open",
                            count = payload.openOpportunitiesTotal ?: 0,
                            items = payload.openOpportunities.map {
                                // Each opportunity becomes a TaskItem: a missing marketingSource,
                                // unformattable createdDate or missing stage shows "Not
                                // applicable", a missing id becomes an empty caseNumber, and lob
                                // is passed through as is.
                                TaskItem(
                                    description = it.marketingSource ?: "Not applicable",
                                    dueDate = NameFormatter.formatDate(it.createdDate) ?: "Not applicable",
                                    name = NameFormatter.formatName(it.account?.name),
                                    status = it.stage ?: "Not applicable",
                                    caseNumber = it.id ?: "",
                                    lineOfBusiness = it.lob
                                )
                            }
                        ),
                        TaskSection(
                            title = "Not Now - Follow Up",
                            count = payload.notNowOpportunitiesTotal ?: 0,
                            items = payload.notNowOpportunities.map {
                                // Same mapping as the Open section; the four mappings are
                                // identical, so a change to one has to be repeated in the others
                                // to keep the sections consistent.
                                TaskItem(
                                    description = it.marketingSource ?: "Not applicable",
                                    dueDate = NameFormatter.formatDate(it.createdDate) ?: "Not applicable",
                                    name = NameFormatter.formatName(it.account?.name),
                                    status = it.stage ?: "Not applicable",
                                    caseNumber = it.id ?: "",
                                    lineOfBusiness = it.lob
                                )
                            }
                        ),
                        TaskSection(
                            title = "Closed",
                            count = payload.closedOpportunitiesTotal ?: 0,
                            items = payload.closedOpportunities.map {
                                // Same mapping, applied to closedOpportunities.
                                TaskItem(
                                    description = it.marketingSource ?: "Not applicable",
                                    dueDate = NameFormatter.formatDate(it.createdDate) ?: "Not applicable",
                                    name = NameFormatter.formatName(it.account?.name),
                                    status = it.stage ?: "Not applicable",
                                    caseNumber = it.id ?: "",
                                    lineOfBusiness = it.lob
                                )
                            }
                        ),
                        TaskSection(
                            title = "Closed - Won",
                            count = payload.closedWonOpportunitiesTotal ?: 0,
                            items = payload.closedWonOpportunities.map {
                                // Same mapping, applied to closedWonOpportunities.
                                TaskItem(
                                    description = it.marketingSource ?: "Not applicable",
                                    dueDate = NameFormatter.formatDate(it.createdDate) ?: "Not applicable",
                                    name = NameFormatter.formatName(it.account?.name),
                                    status = it.stage ?: "Not applicable",
                                    caseNumber = it.id ?: "",
                                    lineOfBusiness = it.lob
                                )
                            }
                        )
                    )
                )
            }
        } else {
            // loading is not reset on this path, nor on the authentication and HTTP error paths;
            // only a payload clears it.
            viewModel.viewModelScope.launch {
                ErrorChannel.sendError(httpResponse.firstError())
            }
        }
    }
}
