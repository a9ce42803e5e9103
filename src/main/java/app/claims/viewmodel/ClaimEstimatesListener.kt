/*
 * Turns estimate responses into UI state for EstimatesViewModel by updating its _uiState and, on
 * failure paths, sending an error through DaslErrorViewModel.errorSender on viewModelScope. Every
 * path except the suppressed 302 retry clears isLoading. A successful payload is mapped estimate
 * by estimate into ClaimEstimate rows with a formatted date, name and currency amounts. These rows
 * are stored as a persistent list, and the first one is also exposed as autoEstimate.
 */
package app.claims.viewmodel

import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.estimates.EstimatesTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.lifecycle.viewModelScope

class ClaimEstimatesListener(
    private val viewModel: EstimatesViewModel
) : IntuneHttpResponseListener() {

    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel._uiState.update { it.copy(isLoading = false) }
        viewModel.viewModelScope.launch { DaslErrorViewModel.errorSender(DaslResponseBody.AUTH_NEEDED) }
    }

    override fun onHttpError(response: HttpResponse) {
        // An error is reported and loading stops unless the status is 302 while retryTokenCall is
        // set; in that case only the superclass handling runs.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch { DaslErrorViewModel.errorSender(DaslResponseBody.NETWORK_ERROR) }
            viewModel._uiState.update { it.copy(isLoading = false) }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        val estimatesTo = response.body() as EstimatesTO
        val payload = estimatesTo.payload
        val errors = estimatesTo.errors
        val estimatesPayload = payload?.estimatesPayload

        // Branch order matters: error code 6 in the first error, or a present but empty estimates
        // list, ends loading with no error sent and the list untouched. Any other non-null payload
        // is mapped even when estimatesPayload is null, which leaves estimateList and autoEstimate
        // null.
        when {
            (!errors.isNullOrEmpty() && (errors[0].errorCode == 6)) ||
                    (payload != null && estimatesPayload != null && estimatesPayload.isEmpty()) -> {
                viewModel._uiState.update { it.copy(isLoading = false) }
            }
            payload != null -> {
                val estimates = estimatesPayload?.map { est ->
                    // An unparsable date is shown as received
                    val cal = est.performedByDate?.let {
                        try {
                            // A new formatter is built for each estimate, and the text must match
                            // this pattern before viewModel.formatter.outputFormat rewrites it.
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                            sdf.parse(it)?.let { date ->
                                viewModel.formatter.outputFormat.format(date)
                            }
                        } catch (e: Exception) {
                            it
                        }
                    } ?: "Not applicable"

                    val performedBy =
                        NameFormatter.formatName(est.performedBy ?: "Not applicable")
                    // A missing claimDocumentId becomes an empty string rather than null.
                    val estimateId = est.claimDocumentId ?: ""
                    val estimateVersion = est.estimateVersion
                    val type = est.type

                    ClaimEstimate(
                        date = cal,
                        performedBy = performedBy,
                        claimDocId = estimateId,
                        estimateVersion = estimateVersion,
                        type = type,
                        partsAmount = viewModel.currencyFormat.format((est.lineItemTotals?.partsAmount ?: "0.00").toDouble()),
                        laborAmount = viewModel.currencyFormat.format((est.lineItemTotals?.laborAmount ?: "0.00").toDouble()),
                        towAmount = viewModel.currencyFormat.format((est.lineItemTotals?.towAmount ?: "0.00").toDouble()),
                        othersAmount = viewModel.currencyFormat.format((est.lineItemTotals?.othersAmount ?: "0.00").toDouble()),
                        grossTotal = viewModel.currencyFormat.format((est.lineItemTotals?.grossTotal ?: "0.00").toDouble()),
                        deductibleAmount = viewModel.currencyFormat.format((est.lineItemTotals?.deductibleAmount ?: "0.00").toDouble()),
                        netTotal = viewModel.currencyFormat.format((est.lineItemTotals?.netTotal ?: "0.00").toDouble())
                    )
                }

                viewModel._uiState.update {
                    it.copy(
                        isLoading = false,
                        estimateList = estimates?.toPersistentList(),
                        autoEstimate = estimates?.firstOrNull()
                    )
                }
            }
            else -> {
                // Reached only when the payload is null and the first error code is not 6; the
                // error sent is whatever firstError() returns.
                viewModel.viewModelScope.launch { DaslErrorViewModel.errorSender(estimatesTo.firstError()) }
                viewModel._uiState.update { it.copy(isLoading = false) }
            }
        }
    }
}
