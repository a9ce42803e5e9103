/*
 * Turns the create-opportunity response into SelectProductsViewModel's ui state. It sets the
 * shared requestHandled flag on every outcome it decides, whether success or failure.
 */
package app.quote

import com.quarebex.elbevex.network.amssalesforce.opportunities.CreateOpportunityTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import http.HttpResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

/**
 * Answers an existing customer's create-opportunity request (SubmitOpportunitiesAction): created when every
 * opportunity came back without a failure, else the failure screen with its Retry.
 */
class CreateOpportunityResponseListener(
    private val requestHandled: Ref.BooleanRef,
    private val viewModel: SelectProductsViewModel,
) : IntuneHttpResponseListener() {
    override fun onHttpResponse(response: HttpResponse) {
        val opportunities = (response.body() as? CreateOpportunityTO)?.payload?.opportunities
        // A missing body or payload counts as failure, as does any opportunity whose status is
        // exactly "failure".
        if (opportunities == null || opportunities.any { it.status == "failure" }) {
            onFailure()
        } else {
            requestHandled.element = true
            viewModel.uiState.update { it.copy(loadingCreate = false, createFailed = false, created = true) }
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // HTTP_ERROR_CODE while retryTokenCall is set is not turned into a failure here; every
        // other error fails at once. The superclass handler runs in both cases.
        if (!(response.status() == HTTP_ERROR_CODE && retryTokenCall)) onFailure()
        super.onHttpError(response)
    }

    override fun onAuthenticationRequired(response: HttpResponse) = onFailure()

    fun onFailure() {
        // Clears loadingCreate and leaves created as it was.
        requestHandled.element = true
        viewModel.uiState.update { it.copy(loadingCreate = false, createFailed = true) }
    }
}
