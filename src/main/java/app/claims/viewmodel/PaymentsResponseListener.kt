/*
 * Turns a claim payments response into the list shown by ClaimPaymentsViewModel, or into an error
 * for it. On success the payments are sorted by issued date and mapped one by one to
 * PaymentsListItem, with amounts formatted as dollars and causes of loss mapped to
 * CauseOfLossItem. The items are then reversed and written into the view model's uiState with
 * loading cleared. An empty or absent payload either only clears loading, for error code 6, or
 * sends an error through ErrorSender in the view model's scope, as authentication and HTTP
 * failures also do.
 */
package app.claims.viewmodel

import app.claims.payments.CauseOfLossItem
import app.claims.payments.PaymentsListItem
import http.HttpResponse
import app.viewmodel.ErrorSender
import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.payments.PaymentsTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import kotlin.comparisons.compareValues

class PaymentsResponseListener(
    private val viewModel: ClaimPaymentsViewModel,
) : IntuneHttpResponseListener() {
    override fun onHttpResponse(response: HttpResponse) {
        val responseBody = response.responseBody as? PaymentsTO
        val payments = responseBody?.payload?.paymentsPayload

        if (!payments.isNullOrEmpty()) {
            val listItems = arrayListOf<PaymentsListItem>()

            // Sorted oldest first by issued date. Payments with no issued date sort before all
            // others.
            val sorted = payments.sortedWith(PaymentIssuedDateComparator())


            // Headers are numbered in sorted order before the reversal at the end, so with three
            // payments the list reads Payment 3, Payment 2, Payment 1, and Payment 3 is the one
            // with the latest issued date.
            sorted.forEachIndexed { i, p ->
                val paidDouble = p.claimPaidAmount?.toString()
                var formattedPaidAmount = paidDouble
                // A null amount makes paidDouble null and lands here too; the check against the
                // text "null" also catches a value whose toString gives that word.
                if (paidDouble?.trim().isNullOrEmpty() || paidDouble == "null") {
                    // no value provided from backend
                    formattedPaidAmount = "N/A"
                } else {
                    // format the amount as currency
                    formattedPaidAmount = DecimalFormat("###,###,##0.00")
                        .format(formattedPaidAmount?.toDouble())
                    formattedPaidAmount = "$" + formattedPaidAmount
                }

                listItems.add(
                    PaymentsListItem(
                        paymentId = p.paymentId,
                        claimId = p.claimId,
                        paymentNumber = p.paymentNumber,
                        paymentIssuedDate = p.paymentIssuedDate?.let { "${it.month}/${it.day}/${it.year}" } ?: "N/A",
                        claimPaidAmount = formattedPaidAmount,
                        remarksText = p.remarksText,
                        paymentStatusDesc = p.paymentStatusDesc,
                        payeeText = p.payeeText,
                        paymentMethodDesc = p.paymentMethodDesc,
                        header = "Payment ${i + 1}",
                        causeOfLossList = p.causesOfLoss?.map { c ->
                            val amountPaid = c.amountPaid
                            // This pattern requires one integer digit, so 1234.5 gives
                            // "$1,234.50" and 0.5 gives "$0.50".
                            val formattedAmountPaid = if (amountPaid != null) {
                                "$" + DecimalFormat("###,###,##0.00").format(amountPaid)
                            } else {
                                "N/A"
                            }

                            CauseOfLossItem(
                                amountPaid = formattedAmountPaid,
                                type = c.customerDescriptionText ?: "Coverage",
                            )
                        } ?: emptyList()
                    )
                )
            }
            // Reversing only after the headers are set keeps the numbering tied to date order
            // rather than to display position.
            listItems.reverse()
            // Builds a new state from only the list and the loading flag instead of copying
            // current, so no other field of the previous state is carried over.
            viewModel.uiState.update { current ->
                ClaimPaymentsViewModel.ClaimPaymentsUiState(
                    listOfPayments = listItems,
                    loading = false,
                )
            }
        } else {
            // Reached both when the payload is missing and when it holds an empty list, so an
            // empty list with no error attached gets the generic error below.
            val errorTO = responseBody?.firstError()
            if (errorTO != null && errorTO.errorCode == 6) {
                // keep the current list and stop loading
                viewModel.uiState.update { current ->
                    current.copy(loading = false)
                }
            } else {
                // Loading is left as it is on this path; only the error is sent, from a coroutine
                // in the view model's scope.
                viewModel.viewModelScope.launch {
                    ErrorSender.sendError(
                        errorTO ?: DaslResponseBody.SOMETHING_ERROR
                    )
                }
            }
        }
    }

    /**
     * Sends the sign-in error without touching uiState, so loading stays as it was; onHttpError
     * below does the same with the generic error.
     */
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            ErrorSender.sendError(
                DaslResponseBody.AUTH_NEEDED
            )
        }
    }

    override fun onHttpError(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            ErrorSender.sendError(
                DaslResponseBody.SOMETHING_ERROR
            )
        }
    }

    class PaymentIssuedDateComparator : Comparator<PaymentsTO.PayloadTO.PaymentsListTO> {
        override fun compare(
            d1: PaymentsTO.PayloadTO.PaymentsListTO,
            d2: PaymentsTO.PayloadTO.PaymentsListTO
        ): Int {
            val date1 = d1.paymentIssuedDate
            val date2 = d2.paymentIssuedDate

            // compareValues puts a null date before any non-null one and needs the date type to be
            // Comparable; equal dates give 0, and since sortedWith is stable, such payments keep
            // their response order.
            return compareValues(date1, date2)
        }
    }
}
