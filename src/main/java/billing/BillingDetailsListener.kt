/*
 * Turns a billing-details HTTP response into the view model's UI state. When a payload is present,
 * each bill-history entry is mapped to a BillItem with display strings, a parsed due date and a
 * colour status. The items are then sorted and stored, and loading is cleared. When there is no
 * payload, error code 6 only clears loading, and any other code is forwarded to DaslErrorViewModel
 * from the view model's scope. Authentication and HTTP failures send a fixed error and clear
 * loading.
 */
package billing

import androidx.lifecycle.viewModelScope
import billing.BillingDetailsViewModel.BillItem
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsbilling.BillingDetailsTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.NameFormatter
import http.HttpResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodel.DaslErrorViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Used in place of a null billDueDate so the date parse always has input, while the status check
 * below still reads the original nullable field.
 */
private const val DEFAULT_BILL_DUE_DATE = "12/12/1212"

class BillingDetailsListener(
    private val viewModel: BillingDetailsViewModel,
) : IntuneHttpResponseListener() {

    override fun onHttpResponse(
        response: HttpResponse,
    ) {
        val billingDetailsTO = response.body() as BillingDetailsTO
        val payload = billingDetailsTO.payload

        if (payload != null) {
            // MutableStateFlow.update applies the lambda atomically and may run it more than once
            // under contention, so the mapping inside must not have side effects.
            viewModel._uiState.update { state ->
                val billHistory = payload.billHistory ?: listOf()

                val billItems = billHistory.map { billing ->
                    val noAccountText = "Not applicable"
                    val policyType = "Policy"
                    val sfBilling = "SFBilling"

                    val mCalendar = Calendar.getInstance()
                    val billDueDateStr = billing.billDueDate ?: DEFAULT_BILL_DUE_DATE
                    // The pattern is parsed with Locale.US, so month and day must be two-digit
                    // month/day/year values separated by slashes.
                    val formatDate = SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(billDueDateStr)
                        ?: SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(DEFAULT_BILL_DUE_DATE)

                    // todaysDate is read before the calendar is moved forward, and getTime returns
                    // a new Date, so the add below leaves todaysDate unchanged.
                    val todaysDate = mCalendar.time
                    mCalendar.add(Calendar.DAY_OF_YEAR, 5)
                    val fiveDayDate = mCalendar.time
                    val sfpp = "SFPP"
                    // For SFPP and SFBilling the account number has parentheses, spaces and
                    // hyphens removed, so "(12) 3-4" becomes "1234". For Policy bills with
                    // agreements, the first agreement's index id is cleaned the same way. Any
                    // other case gives an empty string.
                    val accountSuffix =
                        if (billing.billingType == sfpp) {
                            (billing.accountNumber ?: "").replace("[() -]".toRegex(), "")
                        } else if (billing.billingType == sfBilling) {
                            (billing.accountNumber ?: "").replace("[() -]".toRegex(), "")
                        } else {
                            if (!billing.agreements.isNullOrEmpty() && billing.billingType.equals(
                                    policyType
                                )
                            ) {
                                billing.agreements?.get(0)?.agreementIndexId
                                    ?.replace("[() -]".toRegex(), "") ?: noAccountText
                            } else {
                                ""
                            }
                        }

                    val field3 = billing.accountNumber ?: noAccountText
                    val field2 = if (billing.billingType != policyType) {
                        val lineOfBusiness = ""
                        var value = ""
                        // Joins the distinct lines of business with ", "
                        for (agreement in billing.agreements ?: listOf()) {
                            // The check is a substring match on the joined text, so a repeat is
                            // skipped. A null lineOfBusiness checks against "", which every string
                            // contains, so it is never added. For example, Auto, Fire, Auto gives
                            // "Auto, Fire".
                            if (!value.contains(agreement.lineOfBusiness ?: lineOfBusiness)) {
                                if (value.isNotEmpty()) {
                                    value += ", " + agreement.lineOfBusiness
                                } else {
                                    value = agreement.lineOfBusiness ?: ""
                                }
                            }
                        }

                        NameFormatter.formatLabel(value)
                    } else {
                        var value = noAccountText
                        // Policy bills show the first risk of the first agreement. The count is
                        // the full agreement size, so three agreements give "desc + 3 more". With
                        // no agreements or risks, the text stays "Not applicable".
                        if (!billing.agreements.isNullOrEmpty() && !billing.agreements?.get(0)?.risks.isNullOrEmpty()) {
                            val riskDescription = billing.agreements?.get(0)?.risks?.get(0)?.riskDescription
                            val moreUsing = if (billing.agreements!!.size > 1) {
                                "+ ${billing.agreements!!.size} more"
                            } else {
                                ""
                            }

                            value = "$riskDescription $moreUsing"
                        }

                        NameFormatter.formatLabel(value)
                    }

                    // Policy bills get no schedule line. SFPP is always Monthly. Otherwise the
                    // autopay flag wins over the account frequency.
                    val field4 = if (billing.billingType == policyType) {
                        null
                    } else if (billing.billingType == sfpp) {
                        "Payment Schedule: Monthly"
                    } else if (billing.automatedPaymentIndicator) {
                        "Payment Schedule: Autopay"
                    } else {
                        "Payment Schedule: " + NameFormatter.formatLabel(billing.accountFrequency ?: noAccountText)
                    }

                    // For a due date three days ahead, formatDate is after todaysDate but before
                    // fiveDayDate, so the status below is Yellow. A null or empty due date is
                    // always Green.
                    val recentlyBilled = NameFormatter.formatAmount(billing.billedAmount)
                    val field5 = NameFormatter.formatAmount(billing.lastBilledAmount)
                    // Red when overdue, yellow when due within five days, otherwise green
                    val billStatus = if (billing.billDueDate.isNullOrEmpty()) {
                        "Green"
                    } else if (formatDate.before(todaysDate)) {
                        "Red"
                    } else if (formatDate.before(fiveDayDate)) {
                        "Yellow"
                    } else {
                        "Green"
                    }
                    // A null billing type falls back to "Not applicable", which matches none of
                    // the type checks above.
                    val field7 = billing.billingType ?: noAccountText

                    // Arguments are positional. Items are ordered by the status comparator first,
                    // and ties are broken by the due-date comparator.
                    BillItem(
                        accountSuffix,
                        field3,
                        field2,
                        formatDate,
                        field5,
                        field4,
                        recentlyBilled,
                        billStatus,
                        field7,
                        billing.agreements,
                    )
                }.sortedWith(BillingStatusComparator().then(BillingDueDateComparator()))

                // copy keeps every other state field and replaces only the loading flag and the
                // list.
                state.copy(
                    isLoading = false,
                    billList = billItems,
                )
            }
        } else {
            // Error code 6 ends loading without reporting anything. For other codes only the error
            // is sent, and isLoading is left as it was.
            if (billingDetailsTO.firstError().errorCode == 6) {
                viewModel._uiState.update { state ->
                    state.copy(isLoading = false)
                }
            } else {
                // sendError runs in a coroutine in the view model's scope, so it is cancelled
                // along with the view model.
                viewModel.viewModelScope.launch {
                    DaslErrorViewModel.sendError(billingDetailsTO.firstError())
                }
            }
        }
    }

    /**
     * The AUTH_NEEDED error is launched asynchronously, while the loading flag is cleared right
     * away on the calling thread.
     */
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.viewModelScope.launch {
            DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED)
        }

        viewModel._uiState.update { state ->
            state.copy(isLoading = false)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // NETWORK_ERROR is skipped only when the status is 302 and the inherited retryTokenCall
        // flag is set. Every other status always reports it.
        if (response.status() != 302 || !retryTokenCall) {
            viewModel.viewModelScope.launch {
                DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }

        viewModel._uiState.update { state ->
            state.copy(isLoading = false)
        }

        // The base listener's handling runs last, after the error has been queued and loading
        // cleared.
        super.onHttpError(response)
    }
}
