/*
 * Holds the state of a case-edit screen and sends the edited case to the backend. EditCaseUiState
 * keeps two CaseInfo values in Compose state: an edited one that its setters replace with copies,
 * and an original one that hasChanges compares against. The init block starts a repository job
 * with this view model. updateCase marks the state as loading and sends the edited payload for
 * caseId through httpManager. A response with a payload records which fields changed and shows a
 * snackbar; every failure path clears caseLoading, records an action and sends an error.
 */
package app.casedetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.ScreenViewTracker
import app.events.TeamMembersRepository
import http.HttpResponse
import app.viewmodel.DaslErrorViewModel

import com.quarebex.elbevex.base.CaseInfo
import com.quarebex.elbevex.data.SessionManager.Companion.ComposeAgent
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.cases.CaseDetailsTO
import com.quarebex.elbevex.network.amssalesforce.cases.EditCasesTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import snackbar.SnackbarManager

class EditCaseViewModel(
    private val tracker: ScreenViewTracker,
    val salesforceRequestFactory: SalesforceHttpRequestFactory,
    val httpManager: IntuneVolleyHttpManager,
    teamMembersRepository: TeamMembersRepository
) : ViewModel() {
    var payload: CaseDetailsTO.Payload? = null
    /**
     * Starts empty, and updateCase sends whatever value it holds at call time, so it has to be
     * assigned before the first call.
     */
    var caseId = ""

    /**
     * Copies made with copy() share the same MutableState and SnapshotStateList objects, because
     * data class copies are shallow. Setter changes are therefore seen through every copy in the
     * flow, while plain fields such as loading change only by emitting a new copy.
     */
    @Stable
    data class EditCaseUiState(
        val loading: Boolean = false,
        val caseLoading: Boolean = false,
        val pickListValues: HashMap<String, ArrayList<String>> = HashMap(),
        val outcomeComments: Boolean = false,
        val listOfAgents: SnapshotStateList<ComposeAgent> = SnapshotStateList(),
        val editedCaseInfo: MutableState<CaseInfo> = mutableStateOf(CaseInfo()),
        val ogCaseInfo: MutableState<CaseInfo> = mutableStateOf(CaseInfo()),
        val edited: Boolean = false,
        val payload: CaseDetailsTO.Payload? = null,
        val selectedAgent: MutableState<Int> = mutableStateOf(0),
        val hasOpenTasks: Boolean = false
    ) {
        /**
         * Each setter assigns a new CaseInfo built with copy(), and it is this new value that
         * snapshot observers of editedCaseInfo and hasChanges react to.
         */
        fun setCaseReason(value: String) {
            editedCaseInfo.value = editedCaseInfo.value.copy(
                caseReason = value
            )
        }

        fun setPendingType(value: String) {
            editedCaseInfo.value = editedCaseInfo.value.copy(
                pendingType = value
            )
        }

        fun setPriority(value: String) {
            editedCaseInfo.value = editedCaseInfo.value.copy(
                priority = value
            )
        }

        /**
         * The index is kept as given even when it is out of range. For example, selecting 3 with
         * two agents stores 3, and getOrNull then gives null, so assignedTo becomes "".
         */
        fun selectAgent(value: Int) {
            selectedAgent.value = value
            editedCaseInfo.value = editedCaseInfo.value.copy(
                assignedTo = listOfAgents.getOrNull(value)?.id ?: ""
            )
        }

        fun setLob(value: String) {
            editedCaseInfo.value = editedCaseInfo.value.copy(
                lob = value
            )
        }

        /**
         * This is true only when the edited value differs from the original by CaseInfo equality
         * and also passes isCaseValid. It is recomputed whenever either state's value is replaced,
         * and every copy of the UI state builds its own derived state over the same two states.
         */
        val hasChanges = derivedStateOf {
            editedCaseInfo.value != ogCaseInfo.value && editedCaseInfo.value.isCaseValid()
        }
    }

    internal val _uiState: MutableStateFlow<EditCaseUiState> = MutableStateFlow(EditCaseUiState())
    /**
     * Returns the same MutableStateFlow object as _uiState, so reads and writes through either
     * name act on one state.
     */
    val uiState: MutableStateFlow<EditCaseUiState>
        get() = _uiState

    /**
     * The job runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            teamMembersRepository.EditCaseInitJob(
                this@EditCaseViewModel
            )
        }
    }

    fun updateCase() {
        // Loading is switched on before the request is built, and outcomeComments is reset for the
        // new attempt.
        _uiState.update { it.copy(caseLoading = true, outcomeComments = false) }
        salesforceRequestFactory.getEditCasesRequest(
            caseId,
            _uiState.value.editedCaseInfo.value.getPayloadForBackend()
        ).apply {
            // The listener covers three outcomes: authentication required, HTTP error, and a
            // response. The trailing lambda is a separate handler whose timing is decided by
            // httpManager.
            httpManager.makeRequestWToken(
                this,
                object : IntuneHttpResponseListener() {
                    // This path matches onHttpError except that it sends AUTH_NEEDED instead of
                    // NETWORK_ERROR.
                    override fun onAuthenticationRequired(response: HttpResponse) {
                        tracker.trackAction(
                            1260,
                            1261,
                            null
                        )
                        _uiState.update { it.copy(caseLoading = false) }
                        viewModelScope.launch {
                            DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.AUTH_NEEDED)
                        }
                    }

                    override fun onHttpError(response: HttpResponse) {
                        tracker.trackAction(
                            1260,
                            1261,
                            null
                        )
                        _uiState.update { it.copy(caseLoading = false) }
                        viewModelScope.launch {
                            DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.NETWORK_ERROR)
                        }
                    }

                    override fun onHttpResponse(response: HttpResponse) {
                        // The unchecked cast throws ClassCastException if the body is any other
                        // type.
                        val editCasesTO = response.body as EditCasesTO
                        // A non-null payload counts as success. A null payload falls to the run
                        // block below and reports editCasesTO.firstError().
                        editCasesTO.payload?.let {
                            // Analytics summary of the fields that were changed
                            val editedCaseInfo = uiState.value.editedCaseInfo.value
                            val ogCaseInfo = uiState.value.ogCaseInfo.value
                            // Each part is added only when the edited value is non-empty and
                            // differs from the original. Only status has no leading pipe, so with
                            // status unchanged and priority changed to High the summary starts
                            // with "|Priority:High".
                            val statusData =
                                if (!editedCaseInfo.status.isNullOrEmpty() && editedCaseInfo.status != ogCaseInfo.status) {
                                    "Status:${editedCaseInfo.status}"
                                } else {
                                    ""
                                }
                            val caseReasonData =
                                if (!editedCaseInfo.caseReason.isNullOrEmpty() && editedCaseInfo.caseReason != ogCaseInfo.caseReason) {
                                    "|Case Reason:${editedCaseInfo.caseReason}"
                                } else {
                                    ""
                                }
                            val pendingTypeData =
                                if (!editedCaseInfo.pendingType.isNullOrEmpty() && editedCaseInfo.pendingType != ogCaseInfo.pendingType) {
                                    "|Pending Type:${editedCaseInfo.pendingType}"
                                } else {
                                    ""
                                }
                            val priorityData =
                                if (!editedCaseInfo.priority.isNullOrEmpty() && editedCaseInfo.priority != ogCaseInfo.priority) {
                                    "|Priority:${editedCaseInfo.priority}"
                                } else {
                                    ""
                                }
                            val lobData =
                                if (!editedCaseInfo.lob.isNullOrEmpty() && editedCaseInfo.lob != ogCaseInfo.lob) {
                                    "|LOB:${editedCaseInfo.lob}"
                                } else {
                                    ""
                                }
                            val editedRequestTypes = editedCaseInfo.requestTypes
                            val ogRequestTypes = ogCaseInfo.requestTypes
                            // This is empty when the edited list is missing, empty or still contains
                            // every original type. Otherwise it gives the count and then each type,
                            // e.g. types A and B give "|Number of Request Types: 2|Request
                            // Type:A|Request Type:B".
                            val requestTypesData: String? =
                                if (editedRequestTypes != null && editedRequestTypes.isEmpty()) {
                                    ""
                                } else if (ogRequestTypes != null && editedRequestTypes?.containsAll(ogRequestTypes) == true) {
                                    ""
                                } else {
                                    editedRequestTypes?.let { types ->
                                        var data = "|Number of Request Types: ${types.size}"
                                        for (type in types) {
                                            data += "|Request Type:$type"
                                        }
                                        data
                                    } ?: ""
                                }
                            // A null value or one equal to the original adds nothing. true adds
                            // "|Issued:Yes" and false adds "|Issued:No".
                            val issued = editedCaseInfo.issued
                            val issuedData =
                                if (issued == null || issued == ogCaseInfo.issued) {
                                    ""
                                } else if (issued == true) {
                                    "|Issued:Yes"
                                } else {
                                    "|Issued:No"
                                }
                            // Unlike the other parts, outcome is added whenever it is non-empty,
                            // even when it matches the original.
                            val outcomeData =
                                if (!editedCaseInfo.outcome.isNullOrEmpty()) {
                                    "|Outcome:${editedCaseInfo.outcome}"
                                } else {
                                    ""
                                }
                            // The parts are joined in a fixed order (status, reason, pending type,
                            // priority, LOB, request types, issued, outcome) into the single
                            // sf.multidata entry.
                            tracker.trackAction(
                                1260,
                                9076,
                                hashMapOf<String?, Any?>(
                                    "sf.multidata" to "$statusData$caseReasonData$pendingTypeData$priorityData$lobData$requestTypesData$issuedData$outcomeData"
                                )
                            )
                            // caseLoading stays true on this path, and edited is set only inside
                            // the block passed to SnackbarManager.show.
                            SnackbarManager.show(message = "Edited Successfully") {
                                _uiState.update { it.copy(edited = true) }
                            }
                        } ?: run {
                            // A response without a payload is treated like the error callbacks: it
                            // records the same action, clears loading and sends the response's
                            // first error.
                            tracker.trackAction(
                                1260,
                                1261,
                                null
                            )
                            _uiState.update { it.copy(caseLoading = false) }
                            viewModelScope.launch {
                                DaslErrorViewModel.ErrorSender.sendError(editCasesTO.firstError())
                            }
                        }
                    }
                },
                "AgencyMobility-amsSalesforce",
                "demo/case/editComplete.json"
            ) {
                // Clears loading, then creates an UpdateCaseErrorAction and invokes it inside
                // viewModelScope.
                _uiState.update { it.copy(caseLoading = false) }
                viewModelScope.launch {
                    UpdateCaseErrorAction()()
                }
            }
        }
    }
}
