/*
 * Holds the state of a claim's dashboard screen and loads its data over the network. Each start
 * method builds a request from a factory, mostly from fields of the current claimsSummary value.
 * It passes the request to the Volley manager with a listener, a scope key and a stub data path,
 * and most listeners are given this ViewModel so they can write their results back. The progress
 * listener, built inline, writes straight into uiState and reports failures through
 * DaslErrorViewModel. clientId must be assigned before startDetailService, and claimsSummary
 * should be posted before the claim requests run, or their ids go out empty.
 */
package app.claims.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenViewTracker
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import app.claims.ClaimType
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.amsclaims.ClaimsRentalTO
import com.quarebex.elbevex.network.amsclaims.ClaimsSummaryTO
import com.quarebex.elbevex.network.amsclaims.progress.ClaimsProgressTO
import com.quarebex.elbevex.network.amsclaims.repair.ClaimsRepairTO
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import http.HttpResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ClaimsDashboardViewModel
constructor(
    val customerRequestFactory: CustomerHttpRequestFactory,
    val claimsRequestFactory: ClaimsHttpRequestFactory,
    val volleyHttpManager: IntuneVolleyHttpManager,
    val dispatcher: ScreenViewTracker
) :
    ViewModel() {

    // Immutable snapshot of the screen; every change goes through uiState.update with copy, so
    // each emission is a new value, and a null field means that part has not loaded.
    data class ClaimsDashboardUiState(
        val showAllEvents: Boolean = false,
        val claimsProgressTO: List<ClaimsProgressTO.PayloadTO.Step>? = null,
        val mostRecentEvent: ClaimsProgressTO.PayloadTO.Event? = null,
        val address: String? = null,
        val nameInsured: String? = null,
        val claimNumber: String? = null,
        val repairPayload: ClaimsRepairTO.PayloadTO.ClaimsRepairListTO? = null,
        val rentalPayload: ClaimsRentalTO.PayloadTO.RentalPayloadTo? = null,
        val claimProgressEvents: ClaimsProgressTO.PayloadTO.ProgressPayload? = null
    )

    // The named insured's flags, from the customer's details (DetailServiceResponseListener).
    var isProtectedPerson: Boolean = false
    var callingDisabled: Boolean = false

    var textingDisabled: Boolean = false

    // Reading this before it is assigned throws UninitializedPropertyAccessException, which
    // startDetailService would do.
    lateinit var clientId: String

    // The repair, rental and progress requests read this value only when they are started, so a
    // later change does not affect a request already sent.
    val claimsSummary = MutableLiveData<ClaimsSummaryTO.PayloadTO.ClaimsSummary>()

    // Only picks the stub file for the progress request: AUTO gives progressAuto.json and any
    // other type gives progressFire.json.
    var claimType : ClaimType = ClaimType.AUTO

    /** The named insured's mobile number, for the call and text buttons. */
    val phoneNumber: MutableLiveData<String?> = MutableLiveData(null)

    val uiState = MutableStateFlow(ClaimsDashboardUiState())

    // Only the View All flag is cleared; loaded steps, events and payloads stay in place.
    fun resetUiState() {
        uiState.update {
            it.copy(
                showAllEvents = false,
            )
        }
    }

    /** The details hub's View All Events: the full events list replaces the hub until back. */
    fun showAllEvents() = uiState.update { it.copy(showAllEvents = true) }

    /** Loads the named insured's details; their listener sets the flags and starts the progress. */
    fun startDetailService() {
        // The listener receives this ViewModel so it can write the flags and phone number back
        // here.
        volleyHttpManager.makeRequestWToken(customerRequestFactory.getDetailRequest(clientId), DetailServiceResponseListener(this),
            "AgencyMobility-amsCustomer", "demo/account/customerDetail0.json", onTokenRenewalError = RepairServiceStartLauncher(this))
    }

    /** Loads the repair facility of the claim's vehicle. */
    fun startRepairService() {
        // With no summary posted yet, claimId, vehicleNumber and participantid are all sent as
        // empty strings.
        val summary = claimsSummary.value
        volleyHttpManager.makeRequestWToken(
            claimsRequestFactory.getClaimRepairRequest(summary?.claimId.orEmpty(), summary?.vehicleNumber.orEmpty(), summary?.participantid.orEmpty()),
            RepairServiceListener(this), "AgencyMobility-amsClaims", "demo/claims/repairs.json", onTokenRenewalError = RepairServiceStartLauncher(this))
    }

    /** Loads the claim's rental car provider; the hub lists its Rental link once one is set. */
    fun startRentalService() {
        // The claimId falls back to an empty string when no summary is set.
        volleyHttpManager.makeRequestWToken(claimsRequestFactory.getClaimRentalRequest(claimsSummary.value?.claimId.orEmpty()),
            RentalProviderHttpListener(this), "AgencyMobility-amsClaims", "demo/claims/rental.json", onTokenRenewalError = ClaimsRentalServiceLauncher(this))
    }

    // Requests the claim's progress steps and events and stores them in uiState for the hub and
    // the full events list.
    fun startClaimsProgressService() {
        // extClientid and claimId fall back to empty strings, while type, lineOfBusiness and
        // vehicleNumber are passed on even when null.
        val requestProgressService =
            claimsRequestFactory.getClaimsProgressRequest(
                    claimsSummary.value?.extClientid ?: "",
                    claimsSummary.value?.claimId ?: "",
                    claimsSummary.value?.type,
                    claimsSummary.value?.lineOfBusiness,
                    claimsSummary.value?.vehicleNumber
                )

        val claimsProgressRequestListener =
            object : IntuneHttpResponseListener() {
                override fun onAuthenticationRequired(response: HttpResponse) {
                    // The error is sent from a coroutine in viewModelScope, so it is dropped if
                    // the ViewModel is already cleared.
                    viewModelScope.launch {
                        DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED)
                    }
                }

                // A 302 that triggers a token retry is left to the default handling only.
                override fun onHttpError(response: HttpResponse) {
                    if (response.status() == 302) {
                        if (retryTokenCall) {
                            super.onHttpError(response)
                            return
                        }
                    }
                    // Reached for any status other than 302, and for a 302 when retryTokenCall is
                    // false; for example, a 500 sends NETWORK_ERROR and then runs the default
                    // handling.
                    viewModelScope.launch {
                        DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR)
                    }
                    super.onHttpError(response)
                }

                override fun onHttpResponse(response: HttpResponse) {
                    // The body is cast directly, so this listener relies on the response carrying
                    // a ClaimsProgressTO.
                    val claimsProgressTO = response.body() as ClaimsProgressTO
                    when {
                        // The first element of events becomes mostRecentEvent; a null or empty
                        // list gives null. The whole progressPayload is also kept for the full
                        // events list.
                        claimsProgressTO.payload != null -> {
                            uiState.update {
                                it.copy(
                                    claimsProgressTO =
                                        claimsProgressTO.payload?.progressPayload?.steps,
                                    mostRecentEvent =
                                        claimsProgressTO.payload
                                            ?.progressPayload
                                            ?.events
                                            ?.firstOrNull(),
                                    claimProgressEvents = claimsProgressTO.payload?.progressPayload
                                )
                            }
                        }
                        else -> {
                            // With no payload, the first error's code decides: 6 clears the most
                            // recent event, 8 or 12 sends SOMETHING_ERROR, and any other code
                            // leaves the state unchanged.
                            when (claimsProgressTO.firstError().errorCode) {
                                6 -> {
                                    uiState.update { it.copy(mostRecentEvent = null) }
                                }
                                8,
                                12 -> {
                                    viewModelScope.launch {
                                        DaslErrorViewModel.sendError(
                                            DaslResponseBody.SOMETHING_ERROR
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

        // Named arguments are used here; the scope key is the same one the repair and rental
        // requests use.
        volleyHttpManager.makeRequestWToken(
            request = requestProgressService,
            listener = claimsProgressRequestListener,
            scopeKey = "AgencyMobility-amsClaims",
            stubDataLocation =
                if (claimType == ClaimType.AUTO) {
                    "demo/claims/progressAuto.json"
                } else {
                    "demo/claims/progressFire.json"
                },
            onTokenRenewalError = { clientId ->
                viewModelScope.launch {
                    // The lambda is given a client id, and the suspend handler runs in
                    // viewModelScope because the callback itself cannot suspend.
                    onClientIdLoaded(clientId = clientId)
                }
            }
        )
    }

    /** The progress request's token could not be renewed: Intune's message is reported (code 9). */
    private suspend fun onClientIdLoaded(clientId: String?) {
        ClaimAssignmentErrorCoroutine(clientId).run()
    }

} // end of dashboard viewmodel
