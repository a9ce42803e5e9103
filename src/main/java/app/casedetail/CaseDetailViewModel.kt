/*
 * Loads one case's details over HTTP and turns the response into a single immutable UI state that
 * a screen observes through uiState. A caller assigns caseId and then calls fetchCaseDetails,
 * which marks the state as loading and sends the request with an anonymous listener. The success
 * callback maps the payload into the state in three steps. The first step picks the case type from
 * the record type. The second step builds the labels, guidance text, shopping rows, detail rows
 * and tasks, and several of these depend on the case type just stored. The third step clears the
 * loading flag. Error and authentication callbacks report through DaslErrorViewModel, and the last
 * payload is also kept in a public field.
 */
package app.casedetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import http.HttpResponse
import app.model.TitledText
import app.salesforce.ui.TaskItem
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.R
import com.quarebex.elbevex.base.CaseInfo
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.cases.CaseDetailsTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * requestFactory builds the details request and httpManager sends it. prefHelper is only passed to
 * NameFormatter.currentUser, whose associateId is compared with the case owner's to decide
 * ownership.
 */
class CaseDetailViewModel(
    val requestFactory: SalesforceHttpRequestFactory,
    val httpManager: IntuneVolleyHttpManager,
    private val prefHelper: SharedPrefHelper,
) : ViewModel() {
    /**
     * Every change goes through update with copy, so each write replaces the whole state object.
     * The flow is public and mutable, so code outside this class can also replace the state.
     */
    val uiState: kotlinx.coroutines.flow.MutableStateFlow<CaseDetailUiState> =
        MutableStateFlow(CaseDetailUiState())
    /**
     * Set only when a response has a non-null payload; null until then.
     */
    var payload: CaseDetailsTO.Payload? = null
    var isLoading: Boolean = false
    /**
     * fetchCaseDetails reads this when it builds the request, not earlier, so it must be assigned
     * before that call. Changing it afterwards has no effect on a request already sent.
     */
    var caseId: String = ""

    /**
     * Sets loading, then sends one request whose callbacks write the result into uiState on
     * success or send an error event. The method itself returns at once, and all state changes
     * happen later in the listener.
     */
    fun fetchCaseDetails() {
        // Each response, error or authentication callback below sets loading back to false.
        uiState.update { it.copy(loading = true) }
        // The callbacks refer to the ViewModel through this@CaseDetailViewModel and
        // viewModelScope, so the listener stays tied to this instance for as long as the request
        // is pending.
        val listener = object : IntuneHttpResponseListener() {
            override fun onHttpResponse(response: HttpResponse) {
                // The body is cast without a check. Any body type other than CaseDetailsTO throws
                // ClassCastException inside the callback, before any state is written.
                val to = response.body() as CaseDetailsTO
                val payload = to.payload
                if (payload != null) {
                    // The local val shadows the field of the same name, so the qualified this is
                    // what stores the payload on the ViewModel.
                    this@CaseDetailViewModel.payload = payload
                    payload.account?.clientID
                    // caseType is written in its own update, before the rest, because the next
                    // update reads uiState.value.caseType for the shopping rows, the "New" and
                    // "Pending" guidance and the detail rows. Folding both into one copy would
                    // make those reads see the previous case type. A null recordType becomes ""
                    // and, like any unlisted value, maps to CUSTOMER_SERVICE_REQUEST. For example,
                    // "Retention Case" maps to RETENTION.
                    uiState.update {
                        it.copy(
                            caseType = when (payload.recordType ?: "") {
                                "Customer Onboarding" -> CaseInfo.CaseType.CUSTOMER_ONBOARDING
                                "Billing" -> CaseInfo.CaseType.BILLING
                                "Retention Case" -> CaseInfo.CaseType.RETENTION
                                "Policy Change" -> CaseInfo.CaseType.POLICY_CHANGE
                                else -> CaseInfo.CaseType.CUSTOMER_SERVICE_REQUEST
                            }
                        )
                    }
                    // moveToTitle and moveToBody are keyed on the raw status string, not on the
                    // case type. An unlisted status gets the title "Document Outcome" and a null
                    // body, and "Closed" has a body but falls to the default title. caseOwnerBody
                    // takes the office name up to its first "-", so "North-12" gives "North", and
                    // its subtitle is a single space when the current user owns the case.
                    uiState.update {
                        // listOfStatuses is chosen from recordType, not from caseType, so a
                        // "Retention Case" or unknown record type gets the three-stage
                        // new/pending/closed list. isCaseOwner repeats the associate-id comparison
                        // that caseOwnerBody makes, so the two always agree for one response.
                        it.copy(
                            subject = payload.subject,
                            status = payload.status,
                            listOfStatuses = when (payload.recordType ?: "") {
                                "Customer Onboarding" -> listOf(
                                    R.string.welcome, R.string.meet, R.string.keep, R.string.closed_stage
                                )
                                "Billing" -> listOf(
                                    R.string.billing_case_first, R.string.billing_past_due,
                                    R.string.billing_pre_cancel, R.string.closed_stage
                                )
                                "Policy Change" -> listOf(
                                    R.string.policy_change_new_request, R.string.policy_change_request_submitted,
                                    R.string.policy_change_agent_review, R.string.policy_change_closed
                                )
                                else -> listOf(R.string.new_stage, R.string.pending, R.string.closed_stage)
                            },
                            isCaseOwner = payload.caseOwnerAssociateID ==
                                NameFormatter.currentUser(prefHelper).associateId,
                            shoppingList = if (uiState.value.caseType == CaseInfo.CaseType.RETENTION) {
                                // Built only when the case type stored by the first update is
                                // RETENTION; every other type gets null. The list has seven rows
                                // in a fixed order. Each date is passed as its string form to
                                // formatDate, and a null result shows "Not Applicable".
                                mutableListOf<TitledText>().apply {
                                    add(
                                        TitledText(
                                            "First shopping date",
                                            NameFormatter.formatDate(payload.firstShoppedDate.toString())
                                                ?: "Not Applicable"
                                        )
                                    )
                                    add(
                                        TitledText(
                                            "Last shopping date",
                                            NameFormatter.formatDate(payload.lastShoppedDate.toString())
                                                ?: "Not Applicable"
                                        )
                                    )
                                    // The activity counts are shown exactly as received, with no
                                    // formatting; only a null value is replaced by the fallback
                                    // text.
                                    add(
                                        TitledText(
                                            "Shopping activities last 30 days",
                                            payload.shoppingActivitiesLast30Days ?: "Not Applicable"
                                        )
                                    )
                                    add(
                                        TitledText(
                                            "Shopping activities last 30 - 90 days",
                                            payload.shoppingActivitiesLast30_90Days ?: "Not Applicable"
                                        )
                                    )
                                    add(
                                        TitledText(
                                            "Shopping activities last 90 Days -  1 year",
                                            payload.shoppingActivitiesLast90Days_1Year ?: "Not Applicable"
                                        )
                                    )
                                    add(
                                        TitledText(
                                            "Shopping activities last 1 Year - 2 years",
                                            payload.shoppingActivitiesLast1_2Years ?: "Not Applicable"
                                        )
                                    )
                                    add(
                                        TitledText(
                                            "Shopping activities last 2 Years - 3 years",
                                            payload.shoppingActivitiesLast2_3Years ?: "Not Applicable"
                                        )
                                    )
                                }
                            } else null,
                            moveToTitle = when (payload.status) {
                                "New" -> {
                                    "To Move to Pending"
                                }
                                "Pending" -> {
                                    "To Move To Closed"
                                }
                                "New Request" -> {
                                    "To Move ty Request Submitted"
                                }
                                "Request Submitted" -> {
                                    "To Move to Agent Review"
                                }
                                "Agent Review" -> {
                                    "To Move To Closed"
                                }
                                "Meet" -> {
                                    "To Move ty Keep"
                                }
                                "Keep" -> {
                                    "To Move To Closed"
                                }
                                "Welcome" -> {
                                    "To Move to Meet"
                                }
                                else -> {
                                    "Document Outcome"
                                }
                            },
                            moveToBody = when (payload.status) {
                                "New" -> {
                                    // Reads the case type stored by the first update: retention
                                    // cases get the long outreach guidance, and any other "New"
                                    // case gets the single assignment instruction.
                                    if (uiState.value.caseType == CaseInfo.CaseType.RETENTION) {
                                        "- Before contacting the customer, determine what may make them a potential " +
                                            "defector and" +
                                            " prepare alternative quotes.\n\n- Contact the customer in an attempt to " +
                                            "retain the " +
                                            "business: Please do not share with the customer the fact you think they " +
                                            "might be " +
                                            "considering " +
                                            "defecting because it may create an uncomfortable situation for them." +
                                            "(See Auto Shopping Alerts Job Aid available on desktop.)\n\n- Use the " +
                                            "Planning " +
                                            "Conversation Tool to reassess the customer's needs during the " +
                                            "conversation and " +
                                            "determine the products and level of coverage needed."
                                    } else {
                                        "- Assign Case to Agent Office representative"
                                    }
                                }
                                "Pending" -> {
                                    // Pending guidance follows the same split: retention cases get
                                    // the retention workflow text, and other cases get the
                                    // service-request workflow text with bullet dashes.
                                    if (uiState.value.caseType == CaseInfo.CaseType.RETENTION) {
                                        "Help tell the Case Story; Apply Pending Type to quickly capture why the" +
                                            " Case " +
                                            "hasn't moved to Closed.\n\n" +
                                            "Work the Case according to the established Case Workflow. See Job Aid " +
                                            "available on " +
                                            "desktop.\n\n" +
                                            "Ensure all Tasks are Completed.\n\n" +
                                            "Consider updating the Outcome. This can be instrumental information " +
                                            "providing data on your retention efforts."
                                    } else {
                                        "- Help tell the Case Story; Apply a Pending Type to quickly capture why " +
                                            "the Case hasn't " +
                                            "moved to Closed.\n\n" +
                                            "- Work the Case according to the established Address Change workflow " +
                                            "2.0 or the " +
                                            "Policy Change workflow. (See job aids available on desktop.)\n\n" +
                                            "- Ensure all Tasks are completed"
                                    }
                                }
                                "Closed" -> {
                                    "- Consider updating the Outcome. This can be instrumental information providing " +
                                        "data on your " +
                                        "retention efforts.\n\n"
                                }
                                "New Request" -> {
                                    "- Review the current policy details before submitting the change.\n\n" +
                                        "- Calculate the new rate and advise the customer of the difference.\n\n" +
                                        "- See AutoAnswers for more info."
                                }
                                "Request Submitted" -> {
                                    "- If premium is impacted, manually enter quoted premium in the Premium field." +
                                        "\n\n" +
                                        "- Use Log to document the customer conversation."
                                }
                                "Agent Review" -> {
                                    "- Check Auto Status Tracker tool\n\n" +
                                        "- Review Activity Timeline for open Tasks\n\n" +
                                        "- If the service request is complete, manually close the Case."
                                }
                                "Welcome" -> {
                                    "- During the first 30 days, personalize your new customer's experience at " +
                                        "critical moments " +
                                        "and welcome them to Acme Insurance.\n\n" +
                                        "- Encourage customers to connect with Acme Insurance online"
                                }
                                "Meet" -> {
                                    "- After welcoming your new customer to Acme Insurance, encourage them to come in" +
                                        " for a Simple " +
                                        "Conversation around the 60 day timeframe.\n\n" +
                                        "- Document appointment in the Simple Conversation Record."
                                }
                                "Keep" -> {
                                    "- Prior to first renewal, notify your new customer of rate increase/decrease."
                                }
                                else -> null
                            },
                            caseOwnerBody = TitledText(
                                title = payload.office?.name?.split("-")?.firstOrNull() ?: "Not Applicable",
                                subtitle = if (payload.caseOwnerAssociateID !=
                                    NameFormatter.currentUser(prefHelper).associateId
                                ) {
                                    "Contact case owner to make changes to this case."
                                } else {
                                    " "
                                }
                            ),
                            associatedAccount = TitledText(
                                title = payload.account?.name ?: "No associated account",
                                subtitle = payload.account?.customerAddresses?.firstOrNull()?.run {
                                    // A size of exactly 1 uses the first line only. Any other
                                    // size, including null or 0, joins the first two lines with a
                                    // space, and lines past the second are dropped. A postal code
                                    // longer than 5 characters is split after the fifth, so
                                    // "123456789" becomes "12345 - 6789". Shorter codes are
                                    // inserted as they are; a null code or state is left empty.
                                    val formattedAddressLines = when (addressLines?.size) {
                                        // getOrNull keeps a one-line list, an empty list or a null
                                        // list from throwing when index 0 or 1 is absent. A
                                        // missing line is passed to formatOrEmpty as null. If the
                                        // account, its address list or the first address is null,
                                        // run is skipped and the whole subtitle is null.
                                        1 -> NameFormatter.formatOrEmpty(addressLines?.getOrNull(0))
                                        else ->
                                            "${NameFormatter.formatOrEmpty(addressLines?.getOrNull(0))} " +
                                                NameFormatter.formatOrEmpty(addressLines?.getOrNull(1))
                                    }

                                    "$formattedAddressLines,\n${NameFormatter.formatOrEmpty(city)}, " +
                                        "${stateProvince ?: ""} ${
                                            postalCode.let { postalCode ->
                                                if (postalCode != null && postalCode.length > 5) {
                                                    "${postalCode.substring(0, 5)} - ${postalCode.substring(5)}"
                                                } else {
                                                    postalCode ?: ""
                                                }
                                            }
                                        }"
                                }
                            ),
                            detailsList =
                            mutableListOf<TitledText>().apply {
                                // Every candidate row is built up front, whatever the case type,
                                // and the when below picks which rows are added and in what order.
                                // Assigned to, Subject and Status always come first.
                                val assignedToName = payload.assignedTo?.name ?: "Not Applicable"
                                val curAssignedTo = TitledText("Assigned to", assignedToName)
                                val subjectTitledText = TitledText("Subject", payload.subject ?: "Not Applicable")
                                val statusTitledText = TitledText("Status", payload.status ?: "Not Applicable")
                                // The elvis operator mixes a value and a string, and toString
                                // turns either one into text, so a count of 12 shows "12" and a
                                // null count shows "Not Applicable".
                                val daysOpenTitledText = TitledText(
                                    "Days open",
                                    (payload.daysOpen ?: "Not Applicable").toString()
                                )
                                val daysInStatusTitledText = TitledText(
                                    "Days in status",
                                    (payload.daysInStatus ?: "Not Applicable").toString()
                                )
                                val caseNumberTitledText = TitledText(
                                    "Case number",
                                    payload.caseNumber ?: "Not Applicable"
                                )
                                val priorityTitledText = TitledText("Priority", payload.priority ?: "Not Applicable")
                                val caseReasonTitledText = TitledText(
                                    "Case reason",
                                    payload.caseReason ?: "Not Applicable"
                                )
                                val lobTitledText = TitledText("LOB", payload.lob ?: "Not Applicable")
                                val pendingTypeTitledText = TitledText(
                                    "Pending type",
                                    payload.pendingType ?: "Not Applicable"
                                )
                                // A null list and an empty list both show "Not applicable", with a
                                // lower-case a unlike most fallbacks here. A single entry is shown
                                // alone, and ["Address", "Vehicle"] becomes "Address, Vehicle".
                                val requestTypeTitledText = TitledText(
                                    "Request type(s)",
                                    payload.requestTypes?.let {
                                        when (it.size) {
                                            0 -> "Not applicable"
                                            1 -> it.first()
                                            else -> it.joinToString(", ")
                                        }
                                    } ?: "Not applicable"
                                )
                                // The premium gets a "$" prefix. When its string form ends in any
                                // character followed by 0, ".0" is replaced by ".00". So 120.0
                                // gives "$120.00", while 99.5 has no match and gives "$99.5".
                                val premium =
                                    if (payload.premium == null) {
                                        "Not applicable"
                                    } else {
                                        val item = payload.premium.toString()
                                        val pattern = Pattern.compile(".0$")
                                        val matcher = pattern.matcher(payload.premium.toString())
                                        if (matcher.find()) {
                                            "$" + item.replace(".0", ".00")
                                        } else {
                                            "$${payload.premium}"
                                        }
                                    }
                                val premiumTitledText = TitledText("Premium", premium)
                                val policyAccountNumberTitledText = TitledText(
                                    "Policy/Account number",
                                    payload.policyAccountNumber ?: "Not Applicable"
                                )
                                val productDescriptionTitledText = TitledText(
                                    "Product description",
                                    payload.productDescription ?: "Not Applicable"
                                )
                                val outcomeTitledText = TitledText("Outcome", payload.outcome ?: "Not Applicable")
                                val effectiveDateTitledText = TitledText(
                                    "Effective date",
                                    payload.effectiveDate ?: "Not Applicable"
                                )
                                // Reads the same policyAccountNumber field as the Policy/Account
                                // number row, under a different label. Only the policy change
                                // layout adds this row.
                                val policyNumberTitledText = TitledText(
                                    "Policy number",
                                    payload.policyAccountNumber ?: "Not Applicable"
                                )
                                // A null flag is shown as "false", the same as an explicit false,
                                // so the screen cannot tell a missing value from a negative one.
                                // Issued below follows the same rule.
                                val createdInErrorTitledText = TitledText(
                                    "Created in error",
                                    (payload.createdInError ?: false).toString()
                                )
                                val issuedTitledText = TitledText("Issued", (payload.issued ?: false).toString())
                                add(curAssignedTo)
                                add(subjectTitledText)
                                add(statusTitledText)
                                // The when covers each CaseType branch, so adding a new type means
                                // adding a branch here. BILLING adds nothing, which leaves only
                                // the three common rows.
                                when (uiState.value.caseType) {
                                    CaseInfo.CaseType.CUSTOMER_ONBOARDING -> {
                                        add(daysOpenTitledText)
                                        add(caseNumberTitledText)
                                        add(priorityTitledText)
                                        add(lobTitledText)
                                    }
                                    // Two rows depend on status: Pending type appears only when
                                    // the status is "Pending", and Created in error only when it
                                    // is "Closed". The other eight rows always appear for this
                                    // type.
                                    CaseInfo.CaseType.CUSTOMER_SERVICE_REQUEST -> {
                                        add(caseReasonTitledText)
                                        if (payload.status == "Pending") add(pendingTypeTitledText)
                                        add(daysOpenTitledText)
                                        add(caseNumberTitledText)
                                        add(priorityTitledText)
                                        add(policyAccountNumberTitledText)
                                        add(lobTitledText)
                                        add(productDescriptionTitledText)
                                        add(premiumTitledText)
                                        if (payload.status == "Closed") add(createdInErrorTitledText)
                                    }
                                    CaseInfo.CaseType.RETENTION -> {
                                        add(caseReasonTitledText)
                                        add(daysOpenTitledText)
                                        add(caseNumberTitledText)
                                        add(outcomeTitledText)
                                        add(priorityTitledText)
                                        add(lobTitledText)
                                    }
                                    // Policy change shows Days in status instead of Days open, and
                                    // uses the Policy number label for the account number. It is
                                    // the only layout that shows request types, effective date and
                                    // the Issued flag.
                                    CaseInfo.CaseType.POLICY_CHANGE -> {
                                        add(requestTypeTitledText)
                                        add(premiumTitledText)
                                        add(effectiveDateTitledText)
                                        add(daysInStatusTitledText)
                                        add(caseNumberTitledText)
                                        add(priorityTitledText)
                                        add(policyNumberTitledText)
                                        add(lobTitledText)
                                        add(productDescriptionTitledText)
                                        add(issuedTitledText)
                                    }
                                    CaseInfo.CaseType.BILLING -> {}
                                }
                            },
                            taskList = (
                                (payload.tasks ?: emptyList()).map {
                                    // A null task list becomes an empty list, so taskList is never
                                    // null after a successful response. The task id fills
                                    // caseNumber and the priority fills label, and both fall back
                                    // to an empty string. A task with no who passes "Not
                                    // applicable" through formatOrEmpty.
                                    TaskItem(
                                        description = it.subject ?: "Not applicable",
                                        dueDate = NameFormatter.formatDate(it.activityDate) ?: "Not applicable",
                                        name = NameFormatter.formatOrEmpty(it.who?.name ?: "Not applicable"),
                                        status = it.status ?: "Not applicable",
                                        caseNumber = it.id ?: "",
                                        label = it.priority ?: ""
                                    )
                                }
                                )
                        )
                    }
                    // Loading is cleared in a separate, last update, after the case type and
                    // content have been written.
                    uiState.update { it.copy(loading = false) }
                } else {
                    // A null payload leaves the displayed content as it was and reports the body's
                    // first error. viewModelScope drops the launch once the ViewModel is cleared.
                    uiState.update { it.copy(loading = false) }
                    viewModelScope.launch {
                        DaslErrorViewModel.sendError(to.firstError())
                    }
                }
            }
            // The error is reported and loading cleared unless the status is 302 while the
            // inherited retryTokenCall is set. In that one case nothing is sent from here and
            // loading stays true.
            override fun onHttpError(response: HttpResponse) {
                if (response.status() != 302 || !retryTokenCall) {
                    uiState.update { it.copy(loading = false) }
                    viewModelScope.launch {
                        DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR)
                    }
                }

                // The base handler runs after the local handling for every error status, including
                // the 302 case skipped above.
                super.onHttpError(response)
            }

            // Clears loading and sends AUTH_NEEDED. No state content is changed, so whatever case
            // was shown before stays visible.
            override fun onAuthenticationRequired(response: HttpResponse) {
                uiState.update { it.copy(loading = false) }
                viewModelScope.launch {
                    DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED)
                }
            }
        }
        // The request is built at call time from the current caseId. The scope key and stub data
        // path are passed unchanged. The trailing lambda receives the manager's failure value and
        // launches CaseDetailsErrorJob with it in viewModelScope; the listener callbacks are not
        // involved on that path.
        httpManager.makeRequestWToken(
            request = requestFactory.getCasesDetails(id = caseId),
            listener,
            scopeKey = "AgencyMobility-amsSalesforce",
            stubDataLocation = "demo/case/detail.json"
        ) {
            viewModelScope.launch {
                CaseDetailsErrorJob(it)
            }
        }
    }

    /**
     * These defaults are what the screen sees before a response arrives: a POLICY_CHANGE case
     * type, the three-stage status list, the "To Move To" title and null content. inViewMore holds
     * a Compose MutableState, and copy shares that same instance across every state produced by
     * update. Toggling it therefore changes what the screen shows without emitting a new uiState
     * value.
     */
    data class CaseDetailUiState(
        val subject: String? = null,
        val status: String? = null,
        val caseType: CaseInfo.CaseType = CaseInfo.CaseType.POLICY_CHANGE,
        val isCaseOwner: Boolean = false,
        val moveToTitle: String = "To Move To",
        val moveToBody: String? = null,
        val detailsList: MutableList<TitledText>? = null,
        val associatedAccount: TitledText? = null,
        val taskList: List<TaskItem>? = null,
        val shoppingList: MutableList<TitledText>? = null,
        val caseOwnerBody: TitledText? = null,
        val inViewMore: MutableState<Boolean> = mutableStateOf(false),
        val listOfStatuses: List<Int> = listOf(
            R.string.new_stage, R.string.pending, R.string.closed_stage
        ),
        val loading: Boolean = false
    )
}
