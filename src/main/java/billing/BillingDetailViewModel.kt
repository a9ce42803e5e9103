/*
 * Builds the display state for one bill's detail screen from a bill item held in a property and a
 * payment history payload passed in. A caller sets billingData and then calls updateUiState. That
 * method fills the amount, detail rows chosen by bill type, associated policies, payment history
 * rows and a colored due-date line into one immutable state object, published through a StateFlow.
 * It finishes by clearing the loading flag. The remaining methods only set or clear the flags that
 * open the longer payment and policy lists. Every change copies the current state, so fields a
 * step does not name keep their values.
 */
package billing

import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import app.model.TitledText
import billing.BillingDetailsViewModel.BillItem
import com.microsoft.intune.mam.policy.appconfig.MAMAppConfig
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amsbilling.BillingHttpRequestFactory
import com.quarebex.elbevex.network.amsbilling.BillingPaymentHistoryTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import formatting.DayCountFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * [ViewModel] holding the UI state and logic for the billing detail screen
 */

class BillingDetailViewModel (
    val httpManager : IntuneVolleyHttpManager,
    val requestFactory: BillingHttpRequestFactory,
    val repository: ScreenViewTracker
    ): ViewModel()
{

    /**
     * Must be assigned before updateUiState runs, which reads it at every step. If it is null,
     * amountDue becomes null and additionalDetails falls to the empty else branch, since the type
     * is null.
     */
    var billingData : BillItem? = null
    val _uiState = MutableStateFlow(BillingDetailUIState())
    /**
     * Read-only view of _uiState for observers; all writes in this class go through
     * _uiState.update.
     */
    val uiState: StateFlow<BillingDetailUIState> get() = _uiState


    /**
     * The payload may be null or hold an empty list; either way paymentHistory becomes null and
     * the history-based rows fall back to "Not applicable".
     */
    fun updateUiState(paymentHistory: BillingPaymentHistoryTO.PayloadTO?)
    {
        // The lambda below calls _uiState.update itself for the view-more and warning flags.
        // MutableStateFlow.update reruns this outer lambda when its compare-and-set sees a changed
        // value. The outer copy is then rebuilt from a state that already holds those flags, so
        // they are kept.
        _uiState.update { currentState ->
            currentState.copy(

                amountDue = billingData?.amountDue?.let { "$"+it },

                // "12/12/1212" stands for a missing due date
                additionalDetails = when(billingData?.type){

                    "Policy" ->{

                        // The bill number is the first row; its title depends on the branch:
                        // policy, account or payment plan number.
                        val listOfPolicyDetails = mutableListOf<TitledText>(TitledText("Policy Number",billingData?.billingNumber))

                        var dueDate = "Not applicable"
                        // The due date is rendered as MM/dd/yyyy and compared with the sentinel
                        // text. Only a real date is reformatted, for example "Mar 05, 2024".
                        if(SimpleDateFormat("MM/dd/yyyy", Locale.US).format(billingData?.dueDate?:"12/12/1212") !="12/12/1212")
                        {
                            dueDate = SimpleDateFormat("MMM dd, yyyy", Locale.US).format(billingData?.dueDate?:"12/12/1212")
                        }

                        listOfPolicyDetails.add(TitledText("Due Date",dueDate))
                        // Only the first history entry is used, taken as the most recent payment.
                        listOfPolicyDetails.add(TitledText("Last Payment Method",paymentHistory?.paymentHistory?.getOrNull(index = 0)?.paymentMethod?:"Not applicable"))
                        // The term start and end of the first agreement are joined as "start -
                        // end".
                        listOfPolicyDetails.add(TitledText("Effective Dates",billingData?.agreements?.getOrNull(index = 0)?.termStartDate+ " - "+billingData?.agreements?.getOrNull(index = 0)?.termEndDate))

                        listOfPolicyDetails
                    }

                    "SFBilling" ->{

                        val listOfBillingDetails = mutableListOf<TitledText>(TitledText("Account Number",billingData?.billingNumber))

                        var dueDate = "Not applicable"

                        if(SimpleDateFormat("MM/dd/yyyy", Locale.US).format(billingData?.dueDate?:"12/12/1212") !="12/12/1212")
                        {
                            dueDate = SimpleDateFormat("MMM dd, yyyy", Locale.US).format(billingData?.dueDate?:"")
                        }

                        listOfBillingDetails.add(TitledText("Due Date",dueDate))
                        // The masked last four digits are appended only when they are non-null and
                        // non-empty. For example, method "Card" with "1234" gives "Card (**1234)";
                        // without them it gives "Card " with a trailing space.
                        listOfBillingDetails.add(TitledText("Last Payment Method",(paymentHistory?.paymentHistory?.getOrNull(index = 0)?.paymentMethod?:"Not applicable")+" "+
                        if(paymentHistory?.paymentHistory?.getOrNull(index = 0)?.accountLastFour!=null && paymentHistory.paymentHistory?.getOrNull(index = 0)?.accountLastFour!="")
                        {
                            "(**"+paymentHistory.paymentHistory?.getOrNull(index = 0)?.accountLastFour+")"
                        }
                        else {""}
                        ))

                        // The third space-separated word of the schedule is shown. For example, "a
                        // b c d" yields "c", and a value with fewer than three words yields null.
                        listOfBillingDetails.add(TitledText("Payment Schedule",
                            if(billingData?.paymentSchedule == null || billingData?.paymentSchedule?.contains("Not applicable") == true) "Not applicable"
                            else billingData?.paymentSchedule?.split(" ")?.getOrNull(2)
                            ))

                        listOfBillingDetails.add(TitledText("Last Billed Amount","$"+billingData?.lastBilled))

                        listOfBillingDetails
                    }

                    "SFPP" ->{

                        val listOfPaymentPlanDetails = mutableListOf<TitledText>(TitledText("Payment Plan Number",billingData?.billingNumber))

                        var dueDate = "Not applicable"
                        if(SimpleDateFormat("MM/dd/yyyy", Locale.US).format(billingData?.dueDate?:"12/12/1212") !="12/12/1212")
                        {
                            dueDate = SimpleDateFormat("MMM dd, yyyy", Locale.US).format(billingData?.dueDate?:"12/12/1212")
                        }

                        listOfPaymentPlanDetails.add(TitledText("Due Date",dueDate))
                        listOfPaymentPlanDetails.add(TitledText("Last Payment Method",paymentHistory?.paymentHistory?.getOrNull(index = 0)?.paymentMethod?:"Not applicable"))
                        // Payment plans always show a fixed monthly schedule, whatever the bill
                        // data holds.
                        listOfPaymentPlanDetails.add(TitledText("Payment Schedule","Monthly"))
                        listOfPaymentPlanDetails.add(TitledText("Last Billed Amount","$"+billingData?.lastBilled))

                        listOfPaymentPlanDetails
                    }

                    else -> {
                        val list = mutableListOf<TitledText>()
                        list
                    }

                },

                associatedPolicies = billingData?.agreements?.let { agreements ->
                    if(agreements.firstOrNull()?.risks.isNullOrEmpty()) null
                    else {

                        // This flag comes from the agreement count here. The paymentHistory
                        // argument below is evaluated after this one, so a non-empty history sets
                        // the flag again from the history size.
                        _uiState.update { currentState ->
                            currentState.copy(

                                canViewMorePayment = agreements.size>5

                            )
                        }

                        val list = mutableListOf<TitledText>()
                        // Each agreement adds one row from its first risk; agreements without
                        // risks are skipped. The title is the formatted risk description plus a
                        // comma, with the billed amount added only for SFBilling. The text is the
                        // product description plus ",Status - " and the status.
                        agreements.forEach { agreement ->
                            agreement.risks?.getOrNull(index = 0)?.let { risk ->
                                list.add(
                                    TitledText(
                                        NameFormatter.formatDescription(risk.riskDescription?:"")+
                                                if(billingData?.type == "SFBilling") ","+NameFormatter.formatCurrency(agreement.currentBilledAmount) else ",",
                                        agreement.productDescription+",Status - "+agreement.agreementStatus
                                    )
                                )
                            }
                        }
                        // When no agreement had a first risk, the section is null rather than an
                        // empty list.
                        if(list.isEmpty()) null else list
                    }
                },

                paymentHistory = if(paymentHistory?.paymentHistory!=null && paymentHistory.paymentHistory?.isNotEmpty() == true)
                {

                    _uiState.update { currentState ->
                        currentState.copy(

                            canViewMorePayment = (paymentHistory?.paymentHistory?.size?:0)>5

                        )
                    }

                    // This flag is read from the Intune MAM app configuration. It can only turn
                    // showWarning on; nothing in this class turns it off.
                    val useReworked = SessionManager.appConfig?.getBooleanForKey("showPaymentHistoryWarning", MAMAppConfig.BooleanQueryType.Any)
                    if(useReworked == true)
                    {
                        _uiState.update { currentState ->
                            currentState.copy(


                                showWarning = true

                            )
                        }
                    }

                    val list = mutableListOf<TitledText>()
                    paymentHistory?.paymentHistory?.forEach {
                        val numPaymentHistory = it
                        // Each row's title is "method (**last4),amount"; its text is "Confirmation
                        // Number: ref,date", with an empty date when none is given.
                        list.add(
                            TitledText(
                                (it.paymentMethod?:"Not applicable")+" "+(if(it.accountLastFour!=null && it.accountLastFour!=""){"(**"+it.accountLastFour+")"}else{""})+
                                        ","+NameFormatter.formatAmount(numPaymentHistory.financialTransactionAmount),
                                "Confirmation Number: "+it.paymentReferenceNumber+","+(it.financialTransactionDate?:"")
                            )
                        )
                    }
                    list
                }

                else null
            )


        }

        // The due line's color and suffix come from the bill's backgroundColor: "Red" means past
        // due, "Yellow" shows a day count, and any other value is treated as green.
        if(billingData?.backgroundColor =="Red"){

            _uiState.update { currentState ->
                currentState.copy(

                    colorOfDueText = R.color.red_2,
                    dueText = "Due "+SimpleDateFormat("MMM dd, yyyy", Locale.US).format(billingData?.dueDate?:"12/12/1212")+" (Past Due)"

                )
            }

        }
        else if(billingData?.backgroundColor =="Yellow"){

            val today2 = Calendar.getInstance()
            // One day is subtracted from now before the difference is truncated to whole days. A
            // due date 12 hours ahead gives 1.5 days, so 1, and 2.5 days ahead gives 3.
            today2.add(Calendar.DAY_OF_YEAR, -1)

            // If dueDate is null, the difference defaults to 0, which gives 0 days.
            val daysDue = TimeUnit.MILLISECONDS.toDays(billingData?.dueDate?.time?.minus(today2.timeInMillis) ?: 0L).toInt()

            _uiState.update { currentState ->
                currentState.copy(

                    colorOfDueText = R.color.mmo_yellow,
                    dueText = "Due "+SimpleDateFormat("MMM dd, yyyy", Locale.US).format(billingData?.dueDate?:"12/12/1212")+" (Due in "+daysDue+" "+DayCountFormatter.format(dayCount = daysDue, timelineNoun = "day")+")"

                )
            }

        }
        else{

            // The green branch shows "Not Applicable" for the sentinel date, and "Due" plus the
            // formatted date otherwise.
            _uiState.update { currentState ->
                currentState.copy(

                    colorOfDueText = R.color.mmo_green,
                    dueText = if(SimpleDateFormat("MM/dd/yyyy", Locale.US).format(billingData?.dueDate?:"12/12/1212") =="12/12/1212") "Not Applicable" else  "Due "+SimpleDateFormat("MMM dd, yyyy", Locale.US).format(billingData?.dueDate?:"12/12/1212")

                )
            }

        }



        // Loading is cleared last, after every other field has been written, so a screen that
        // waits on this flag sees the finished state.
        _uiState.update { currentState ->
            currentState.copy(

                isLoading = false

            )
        }

    }

    /** Opens the full payment history; clearDetails closes it. */
    fun showPaymentViewMore() = _uiState.update { it.copy(isViewMorePayment = true) }

    /** Opens the full list of associated policies; clearAll closes it. */
    fun showPoliciesViewMore() = _uiState.update { it.copy(isViewMorePolicies = true) }

    /**
     * Only the payment flag is reset; the policies view and all data fields are kept.
     */
    fun clearDetails()
    {
        _uiState.update { currentState ->
            currentState.copy(
                isViewMorePayment = false
            )
        }

    }

    /**
     * Despite its name, this resets only the policies flag and leaves isViewMorePayment as it is.
     */
    fun clearAll()
    {
        _uiState.update { currentState ->
            currentState.copy(
                isViewMorePolicies = false
            )
        }


    }

    /**
     * An immutable snapshot of the screen. Defaults apply until updateUiState runs: green due
     * color, empty due text, no policies or history, and no view-more flags. amountDue starts as
     * "" but becomes null when the bill has no amount.
     */
    data class BillingDetailUIState(
        val amountDue: String? = "",
        val colorOfDueText: Int = R.color.mmo_green,
        val dueText: String= "",
        val associatedPolicies: List<TitledText>? = null,
        val additionalDetails: List<TitledText> = listOf<TitledText>(),
        val paymentHistory: List<TitledText>? = null,
        val isLoading: Boolean = false,
        val isErred: Boolean = false,
        val showWarning : Boolean = false,
        val canViewMorePayment: Boolean = false,
        val canViewMorePolicies: Boolean = false,

        val isViewMorePayment: Boolean = false,
        val isViewMorePolicies: Boolean = false,
    )


}
