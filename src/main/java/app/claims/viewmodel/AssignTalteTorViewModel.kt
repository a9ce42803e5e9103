/*
 * Runs a search for repair facilities and turns the reply into screen state for a map and a list.
 * startTalteTorSearch clears the no-results and error flags and then sends the request through
 * intuneHttpManager. The listener either reports errors through DaslErrorViewModel.ErrorSender or
 * writes the mapped facilities and a map centre into uiState. Every state change goes through
 * MutableStateFlow.update with copy, so collectors get one new snapshot per change. keyForValue
 * does a reverse lookup in NameFormatter.keyValueMap.
 */
package app.claims.viewmodel

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenViewTracker
import app.viewmodel.DaslErrorViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.amsclaims.repair.ClaimsRepairTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import httprequest.HttpRequest
import http.HttpResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AssignTalteTorViewModel(
    val claimsRequestFactory: ClaimsHttpRequestFactory,
    val screenViewTracker: ScreenViewTracker,
    val intuneHttpManager: IntuneVolleyHttpManager,
    private val application: Application
) : ViewModel() {

    /**
     * The data class is immutable, but facilityList, currentSearchQuery and selectedFacility are
     * Compose state holders. Editing them in place changes what Compose shows without emitting a
     * new uiState value.
     */
    data class AssignRepairUiState(
        val listOfMarker: List<MarkerOptions> = emptyList(),
        val currentLocation: LatLng? = null,
        val facilityList: SnapshotStateList<TalteTor> = SnapshotStateList(),
        val currentTalteTor: TalteTor? = null,
        val currentSearchQuery: MutableState<String> = mutableStateOf(""),
        val selectedFacility: MutableState<TalteTor?> = mutableStateOf(null),
        val noResultsFound: Boolean = false,
        val ableToAssign: Boolean = false,
        val showErrorDialog: Boolean = false,
        val isLoading: Boolean = false,
        val isRepairAssignmentSuccessful: Boolean = false,
        val shouldShowBackendServerError: Boolean = false

    )

    /**
     * One facility as shown on screen. Every field except location is already formatted text, and
     * id is empty when the reply has no estimating id.
     */
    data class TalteTor(
        val title: String,
        val address: String,
        val phoneNumber: String,
        val location: LatLng,
        val distance: String,
        val id: String
    )

    val uiState = MutableStateFlow(AssignRepairUiState())

    var isClosedClaim: Boolean = false
    var claimNumber = ""
    var vehicleNumber = ""
    var participantId = ""

    fun startTalteTorSearch(request: HttpRequest) {
        // Clearing both flags first keeps a banner from an earlier search from showing while the
        // new one runs. The previous facilityList stays until a reply replaces it.
        uiState.update {
            it.copy(
                noResultsFound = false,
                showErrorDialog = false
            )
        }
        val intuneHttpResponseListener: IntuneHttpResponseListener =
            object : IntuneHttpResponseListener() {
                override fun onHttpError(response: HttpResponse) {
                    // The network error is sent for every status except a 302 while retryTokenCall
                    // is true. The superclass handler runs in either case.
                    if (response.status() != 302 || !retryTokenCall) {
                        viewModelScope.launch {
                            DaslErrorViewModel.ErrorSender.sendError(
                                DaslResponseBody.NETWORK_ERROR
                            )
                        }
                    }
                    super.onHttpError(response)
                }

                override fun onAuthenticationRequired(response: HttpResponse) {
                    viewModelScope.launch {
                        DaslErrorViewModel.ErrorSender.sendError(
                            DaslResponseBody.AUTH_NEEDED
                        )
                    }
                }

                override fun onHttpResponse(response: HttpResponse) {
                    val responseTO = response.body<ClaimsRepairTO>().payload
                    // A missing payload and an empty or null repairsPayload both count as no
                    // results, and the old facilityList is left as it was.
                    if (responseTO == null || responseTO.repairsPayload.isNullOrEmpty()) {
                        uiState.update { it.copy(noResultsFound = true) }
                    } else {
                        val facilities = responseTO.repairsPayload ?: emptyList()
                        // A missing name, address or phone becomes "Not applicable", missing
                        // coordinates become 0.0 and a missing id becomes an empty string. A
                        // distance of 3.2 is shown as "3.2 mi".
                        uiState.update { it.copy(facilityList = facilities.map { payload ->
                            val phone = payload.phones?.firstOrNull()
                            AssignTalteTorViewModel.TalteTor(
                                title = payload.name?.organization ?: "Not applicable",
                                address = NameFormatter.formatAddress(payload.address)
                                    ?: "Not applicable",
                                // Missing phone parts are concatenated as "null"
                                phoneNumber = NameFormatter.formatPhone(
                                    "${phone?.area}${phone?.local}${phone?.number}"
                                ) ?: "Not applicable",
                                location = LatLng(
                                    payload.address?.latitude?.toDouble() ?: 0.0,
                                    payload.address?.longitude?.toDouble() ?: 0.0
                                ),
                                distance = "${payload.distance} mi",
                                id = payload.estimatingId ?: ""
                            )
                        }.toMutableStateList()
                        )
                        }

                        // The map centres on the first facility. This branch only runs for a
                        // non-empty list, so first() cannot throw here.
                        uiState.update {
                            it.copy(
                                currentLocation = LatLng(
                                    responseTO.repairsPayload?.first()?.address?.latitude?.toDouble()
                                        ?: 0.0, responseTO.repairsPayload?.first()?.address?.longitude
                                        ?.toDouble() ?: 0.0)
                            )
                        }
                    }
                }
            }
        // The result of the request arrives through the listener above. The trailing lambda's
        // error message is passed to RepairSearchIntuneErrorTask on viewModelScope.
        intuneHttpManager.makeRequestWToken(
            request,
            intuneHttpResponseListener,
            "AgencyMobility-amsClaims",
            "demo/claims/repairs.json"
        ) { errorMessage ->
            viewModelScope.launch {
                RepairSearchIntuneErrorTask(errorMessage).run()
            }
        }
    }


    companion object {
        /** Returns the key whose value equals [value], or an empty string if none does. */
        fun keyForValue(value: String): String {
            // Values are walked by position and the key at the same position is returned, so the
            // lookup depends on keys and values iterating in the same order. With duplicate values
            // the first match wins.
            NameFormatter.keyValueMap.values.forEachIndexed { index, listValue ->
                if (value.contentEquals(listValue)) {
                    return NameFormatter.keyValueMap.keys.elementAt(index)
                }
            }
            return ""
        }
    }


}
