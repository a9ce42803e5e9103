/*
 * Runs a personal-information screen that takes a customer's details, typed in or filled from a
 * scanned driver's licence, then creates or finds the customer account and opens opportunities for
 * the chosen products. Screen state is one immutable PersonalInfoUiState in a MutableStateFlow,
 * replaced through copy. Values that later steps need (clientId, the opportunity ids,
 * pendingPayload) sit in plain mutable fields. makeCreateAccountRequest sends the form and
 * branches on the returned statusCode: an address suggestion is stored for the next call to apply,
 * and a created account chains into makeCreateOpportunityRequest when products is non-empty.
 * products and sourceCode are read at that point, so they need to be set before the account
 * request.
 */
package app.quote

import app.analytics.ScreenViewTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.base.ComposeCustomerInfo
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.ProductTO
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.createAccount.CreateAccountTO
import com.quarebex.elbevex.network.amssalesforce.opportunities.CreateOpportunityTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import app.viewmodel.DaslErrorViewModel
import com.google.mlkit.vision.barcode.common.Barcode
import http.HttpResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import scanner.ScanResult

class PersonalInfoViewModel(
    private val httpManager: IntuneVolleyHttpManager,
    private val customerRequestFactory: CustomerHttpRequestFactory,
    private val sharedPrefs: SharedPrefHelper,
    private val salesforceRequestFactory: SalesforceHttpRequestFactory,
    private val analyticsHelper: ScreenViewTracker
) : ViewModel() {
    var postalState: String? = null

    /**
     * Products to open opportunities for. An empty list makes an accountCreated response finish at
     * once, with no opportunity request.
     */
    var products: List<ProductTO> = emptyList()
    /**
     * Holds the created account's id, or the id of a found account served by one of our agents,
     * and is sent with the opportunity request. It becomes empty when the response carries no id.
     */
    var clientId: String = ""
    /**
     * Written only from a returned opportunity whose product is Private Passenger and whose lob is
     * Auto. If no such opportunity comes back, the earlier value stays.
     */
    var autoOpportunityId: String = ""
    /**
     * Written only from a returned opportunity whose product is Life Insurance and whose lob is
     * Life. Otherwise the earlier value stays.
     */
    var lifeOpportunityId: String = ""
    /**
     * Passed unchanged into the opportunity request.
     */
    var sourceCode: String = ""
    /**
     * Written only on an addressStandardization response and never cleared in this class, so a
     * later request with indicator Y applies the most recent suggestion received.
     */
    private var pendingPayload: CreateAccountTO.PayloadTO? = null
    var isAutoQuote: Boolean = false
    var isLifeQuote: Boolean = false

    /**
     * Snapshot of the screen that is immutable except for isManualEntry. isManualEntry is a
     * Compose MutableState, and copy passes the same object on, so every snapshot shares it and
     * changes to it reach Compose directly rather than through the flow. neverEqualPolicy makes
     * every write count as a change, even a write of the same value.
     */
    data class PersonalInfoUiState(
        val customerInfo: ComposeCustomerInfo = ComposeCustomerInfo(emailPhoneOptional = true),
        val isManualEntry: MutableState<Boolean> = mutableStateOf(false, neverEqualPolicy()),
        val needToStandardizeAddress: Boolean = false,
        val emailNeedsValidation: Boolean = false,
        val loadingCreateAccount: Boolean = false,
        val newAddress: CreateAccountTO.PayloadTO.AddressStandardization? = null,
        val accountCreated: Boolean = false,
        val accountFound: Boolean = false,
        val loadingCreateOpp: Boolean = false,
        val oppFailed: Boolean = false,
        val analyticsHelper: ScreenViewTracker? = null,
        val isInPermissions: Boolean = false,
        val barcodeScanner: Boolean = false,
        val existingCustomer: CreateAccountTO.PayloadTO.AccountInfo? = null,
        val customerFoundIsYours: Boolean = false
    ) {
        /**
         * Flips manual entry and records the tracking action only when switching it on. The flip
         * goes to the shared MutableState, so no new state is emitted on the flow.
         */
        fun toggleManualEntry() {
            if (!isManualEntry.value) {
                analyticsHelper?.trackAction(1190, 9037, null)
            }
            isManualEntry.value = !isManualEntry.value
        }
    }

    /**
     * The tracker is placed in the state so that toggleManualEntry, which runs on the state
     * object, can record actions.
     */
    private val _uiState = MutableStateFlow(PersonalInfoUiState(analyticsHelper = analyticsHelper))
    val uiState: StateFlow<PersonalInfoUiState> get() = _uiState

    /**
     * Turns manual entry on and hides the scanner. Unlike toggleManualEntry, it records the action
     * even when manual entry is already on.
     */
    fun enableManualEntry() {
        val state = _uiState.value
        state.analyticsHelper?.trackAction(1190, 9037, null)
        state.isManualEntry.value = true
        // The scanner flag changes through the flow, while manual entry changed through the shared
        // MutableState above, so both kinds of observer see the switch.
        _uiState.update {
            it.copy(
                barcodeScanner = false
            )
        }
    }

    /**
     * A null result still switches to manual entry and closes the scanner, leaving the form
     * unchanged. A non-null result is written into the customerInfo object held by the current
     * state, and every later copy shares that object.
     */
    fun onLicenseScanned(scanResult: ScanResult.LicenseScanResult?) {
        if (scanResult != null) {
            _uiState.value.customerInfo.setUpInfoWithLicense(scanResult)
        }
        val state = _uiState.value
        state.analyticsHelper?.trackAction(1190, 9037, null)
        state.isManualEntry.value = true
        _uiState.update {
            it.copy(
                barcodeScanner = false
            )
        }
    }

    /** A licence the scanner read fills the form as a scan result does. */
    fun updatePersonalInfo(license: Barcode.DriverLicense) = onLicenseScanned(
        ScanResult.LicenseScanResult(
            license.firstName, license.lastName, license.licenseNumber, license.addressStreet,
            license.addressCity, license.addressState, license.addressZip, license.birthDate
        )
    )

    /**
     * standardizationIndicator goes into the request body. When it is "Y", the first address
     * suggested by the last addressStandardization response is first written into the form, so the
     * body carries the suggested address.
     */
    fun makeCreateAccountRequest(standardizationIndicator: String?) {
        analyticsHelper.trackScreenViewById(1193, null)
        // Clears both prompts before sending, so only the new response decides which prompt, if
        // any, shows again.
        _uiState.update {
            it.copy(
                needToStandardizeAddress = false,
                emailNeedsValidation = false,
                loadingCreateAccount = true
            )
        }
        val selectedAddress = pendingPayload?.addressStandardization?.firstOrNull()
        // On a null indicator the safe call yields null, which is not true, so null and every
        // value other than "Y" skip standardization.
        if (standardizationIndicator?.contentEquals("Y") == true) {
            uiState.value.customerInfo.standardizeAddress(selectedAddress)
        }
        // Read after standardizeAddress so the body is built from the updated fields.
        val customerInfo = uiState.value.customerInfo
        val createAccountReq = customerInfo.createCustomerAccountCreationBody(
            NameFormatter.fromPrefs(sharedPrefs).agentCacTag,
            standardizationIndicator
        )
        val responseListener = object : IntuneHttpResponseListener() {
            override fun onHttpResponse(response: HttpResponse) {
                val res = response.body() as CreateAccountTO
                // A null payload is handled in the else branch at the bottom, which reports the
                // first error in the response body.
                val payload = res.payload

                if (payload != null) {
                    // A statusCode not listed here falls to else and changes no state.
                    when (payload.statusCode) {
                        "emailVerificationFailed" -> {
                            _uiState.update {
                                it.copy(
                                    emailNeedsValidation = true,
                                    loadingCreateAccount = false
                                )
                            }
                        }
                        "addressStandardization" -> {
                            // newAddress shows the same first suggestion that the next call
                            // applies from pendingPayload.
                            _uiState.update {
                                it.copy(
                                    needToStandardizeAddress = true,
                                    loadingCreateAccount = false,
                                    newAddress = payload.addressStandardization?.firstOrNull()
                                )
                            }
                            // The payload is kept so the next makeCreateAccountRequest call can apply its
                            // first suggested address.
                            pendingPayload = payload
                        }
                        "accountFound" -> {
                            _uiState.update {
                                it.copy(
                                    loadingCreateAccount = false,
                                    accountFound = true
                                )
                            }
                            // Only the first account info of the first found account is checked,
                            // and this is null when either list is empty.
                            val existingAccount = payload.accountFound?.firstOrNull()?.accountInfo?.firstOrNull()
                            val servicingAgents = SessionManager.mIndexTO?.servicingAgents ?: emptyList()
                            // The found account is ours when one of its agents is among our servicing agents
                            for (agent in servicingAgents) {
                                // Example: our servicing agents are A and B, and the account lists
                                // B and C. The loop skips A, matches B, stores clientId and stops.
                                // With no match, or no servicing agents, clientId keeps its old
                                // value.
                                if (agent.agentAssociateId in existingAccount?.agentInfo.orEmpty().map { it.agentAssociateId }) {
                                    clientId = existingAccount?.clientId ?: ""
                                    _uiState.update { it.copy(customerFoundIsYours = true) }
                                    break
                                }
                            }
                            // This branch only ever sets customerFoundIsYours to true, so it must
                            // be reset by resetService before the next search.
                            if (!uiState.value.customerFoundIsYours) {
                                // Which screen view is recorded depends on whether the loop above
                                // matched one of our agents.
                                analyticsHelper.trackScreenViewById(1196, null)
                            } else {
                                analyticsHelper.trackScreenViewById(1197, null)
                            }
                            // existingCustomer stays null when the response has no account info.
                            _uiState.update {
                                it.copy(
                                    existingCustomer = existingAccount
                                )
                            }
                        }
                        "accountCreated" -> {
                            // Stored before the branch because makeCreateOpportunityRequest reads
                            // clientId when it builds its request.
                            clientId = payload.accountCreated?.firstOrNull()?.clientId ?: ""
                            // With no products there is nothing to open. Otherwise
                            // makeCreateOpportunityRequest clears loadingCreateAccount itself.
                            if (products.isEmpty()) {
                                _uiState.update {
                                    it.copy(
                                        loadingCreateAccount = false,
                                        accountCreated = true
                                    )
                                }
                            } else {
                                makeCreateOpportunityRequest()
                            }
                        }
                        else -> {}
                    }
                } else {
                    // The response carried no payload, so loading ends and the first error in the
                    // body is reported.
                    analyticsHelper.trackAction(1190, 9034, null)
                    _uiState.update {
                        it.copy(loadingCreateAccount = false)
                    }
                    viewModelScope.launch {
                        DaslErrorViewModel.sendError(
                            res.firstError()
                        )
                    }
                }
            }

            override fun onHttpError(response: HttpResponse) {
                // When the status is 302 and retryTokenCall is set, nothing is reported here and
                // only super.onHttpError runs. Every other error stops loading and posts a network
                // error.
                if (!(response.status() == 302 && retryTokenCall)) {
                    analyticsHelper.trackAction(1190, 9034, null)
                    _uiState.update {
                        it.copy(loadingCreateAccount = false)
                    }
                    viewModelScope.launch {
                        DaslErrorViewModel.sendError(
                            DaslResponseBody.NETWORK_ERROR
                        )
                    }
                }
                super.onHttpError(response)
            }

            override fun onAuthenticationRequired(response: HttpResponse) {
                analyticsHelper.trackAction(1190, 9034, null)
                _uiState.update {
                    it.copy(loadingCreateAccount = false)
                }
                viewModelScope.launch {
                    DaslErrorViewModel.sendError(
                        DaslResponseBody.AUTH_NEEDED
                    )
                }
            }
        }
        // Runs when the token cannot be renewed. The message text is passed on to
        // sendCreateAccountError instead of a fixed error code.
        val responseErrorListener: (String) -> Unit = { message: String ->
            analyticsHelper.trackAction(1190, 9034, null)
            _uiState.update {
                it.copy(loadingCreateAccount = false)
            }
            viewModelScope.launch {
                DaslErrorViewModel.sendCreateAccountError(message)
            }
        }
        // Results arrive only through the listener and onTokenRenewalError. Each of their paths
        // either clears loadingCreateAccount or hands off to makeCreateOpportunityRequest, which
        // clears it.
        httpManager.makeRequestWToken(
            request = customerRequestFactory.getCreateAccountRequest(createAccountReq),
            listener = responseListener,
            scopeKey = "AgencyMobility-amsCustomer",
            stubDataLocation = "demo/account/createFoundNew.json",
            onTokenRenewalError = responseErrorListener
        )
    }

    /**
     * Switches the loader from account to opportunity, then asks for opportunities for clientId,
     * sourceCode and products. The outcome is set by the listener, which marks the first failed
     * opportunity.
     */
    fun makeCreateOpportunityRequest() {
        // Captured by the listener closure and starting true on each call, so an empty
        // opportunities list counts as success.
        var success = true
        _uiState.update {
            it.copy(
                loadingCreateAccount = false,
                loadingCreateOpp = true
            )
        }

        val requestListener = object : IntuneHttpResponseListener() {
            override fun onHttpResponse(response: HttpResponse) {
                val res = response.body() as CreateOpportunityTO
                val payload = res.payload

                if (payload != null) {
                    // When opportunities is null, none of the branches below run and the state is
                    // left unchanged.
                    if (payload.opportunities != null) {
                        val opportunities = payload.opportunities!!
                        // The loop stops at the first failure, so ids from opportunities before it
                        // are stored and ids from those after it are not.
                        for (opp in opportunities) {
                            if (opp.status == "failure") {
                                success = false
                                _uiState.update {
                                    it.copy(
                                        loadingCreateAccount = false,
                                        oppFailed = true
                                    )
                                }
                                break
                            } else {
                                // Both product and lob must match. For example, product Private
                                // Passenger with lob Auto sets autoOpportunityId, while Private
                                // Passenger with any other lob is ignored. A missing id is stored
                                // as empty.
                                if (opp.product == "Private Passenger" && opp.lob == "Auto"
                                ) {
                                    val oppId = opp.opportunityId ?: ""
                                    autoOpportunityId = oppId
                                }
                                if (opp.product == "Life Insurance" && opp.lob == "Life"
                                ) {
                                    val oppId = opp.opportunityId ?: ""
                                    lifeOpportunityId = oppId
                                }
                            }
                        }
                        if (success) {
                            if (uiState.value.oppFailed) {
                                analyticsHelper.trackAction(1195, 9038, null)
                            }
                            // When products were sent, accountCreated is set here rather than in
                            // the account listener.
                            _uiState.update {
                                it.copy(
                                    loadingCreateOpp = false,
                                    accountCreated = true
                                )
                            }
                        } else {
                            // oppFailed was already set inside the loop. This update also stops
                            // the loader and records the failure action.
                            analyticsHelper.trackAction(1190, 9034, null)
                            _uiState.update {
                                it.copy(
                                    loadingCreateOpp = false,
                                    oppFailed = true
                                )
                            }
                        }
                    }
                } else {
                    analyticsHelper.trackAction(1190, 9034, null)
                    _uiState.update {
                        it.copy(
                            loadingCreateOpp = false,
                            oppFailed = true
                        )
                    }
                }
            }

            override fun onHttpError(response: HttpResponse) {
                // Uses the same 302 and retryTokenCall rule as the account listener, but any
                // reported error here also sets oppFailed.
                if (!(response.status() == 302 && retryTokenCall)) {
                    analyticsHelper.trackAction(1190, 9034, null)
                    viewModelScope.launch {
                        DaslErrorViewModel.sendError(
                            DaslResponseBody.NETWORK_ERROR
                        )
                    }
                    _uiState.update {
                        it.copy(
                            loadingCreateOpp = false,
                            oppFailed = true
                        )
                    }
                }
                super.onHttpError(response)
            }

            // Authentication failure ends the opportunity step as failed, as well as posting the
            // auth error.
            override fun onAuthenticationRequired(response: HttpResponse) {
                analyticsHelper.trackAction(1190, 9034, null)
                viewModelScope.launch {
                    DaslErrorViewModel.sendError(
                        DaslResponseBody.AUTH_NEEDED
                    )
                }
                _uiState.update {
                    it.copy(
                        loadingCreateOpp = false,
                        oppFailed = true
                    )
                }
            }
        }

        // On token renewal failure the message goes to sendOpportunityRequestError, and the step
        // is marked failed.
        val responseErrorListener: (String) -> Unit = { message: String ->
            analyticsHelper.trackAction(1190, 9034, null)
            _uiState.update {
                it.copy(
                    loadingCreateOpp = false,
                    oppFailed = true
                )
            }
            viewModelScope.launch {
                DaslErrorViewModel.sendOpportunityRequestError(message)
            }
        }

        // The agent tag is read from preferences again at send time, as in the account request.
        httpManager.makeRequestWToken(
            request = salesforceRequestFactory.createOpportunity(
                NameFormatter.fromPrefs(sharedPrefs).agentCacTag,
                clientId,
                sourceCode,
                products
            ),
            listener = requestListener,
            scopeKey = "AgencyMobility-amsSalesforce",
            stubDataLocation = "demo/opportunities/create.json",
            onTokenRenewalError = responseErrorListener
        )
    }

    /**
     * Clears only the suggested address and the found-customer results. accountFound,
     * accountCreated, oppFailed and the mutable fields keep their values.
     */
    fun resetService() {
        _uiState.update {
            it.copy(
                newAddress = null,
                existingCustomer = null,
                customerFoundIsYours = false
            )
        }
    }

    /** Leaves the licence scanner for the form, the fields as they are. */
    fun closeDLScanner() {
        _uiState.update {
            it.copy(
                barcodeScanner = false
            )
        }
    }

    /**
     * oppFailed is left true on purpose, so a later successful makeCreateOpportunityRequest can record the
     * recovery at the oppFailed check.
     */
    fun dismissOppFailure() {
        _uiState.update {
            it.copy(
                barcodeScanner = true
            )
        }
    }
}
