/*
 * Holds the editing state for one task and sends the edited task to the backend. When the view
 * model is created, it starts a picklist loader and passes this instance to it. The screen then
 * sets taskId, changes the fields of editedTaskInfo inside uiState and calls updateTask.
 * updateTask sets taskLoading, builds a request from taskId and the edited info's backend payload,
 * and handles the reply in listener callbacks. On success it logs the changed fields and shows a
 * snackbar; each failure path sets editFailed, clears taskLoading and sends an error.
 */
package app.createtask

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenViewTracker
import app.events.HttpHelper
import app.events.TaskPicklistRepository
import app.events.TeamMembersRepository
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.base.ComposeTaskInfo
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.picklist.PickListTO
import com.quarebex.elbevex.network.amssalesforce.tasks.EditTaskTO
import com.quarebex.elbevex.network.amssalesforce.tasks.TaskDetailsTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import http.HttpResponse
import snackbar.SnackbarManager

/**
 * sessionManager and dispatcher are internal, so other code in this module can read them from this
 * instance.
 */
class EditTaskViewModel(
    private val eventSender: ScreenViewTracker,
    private val requestFactory: SalesforceHttpRequestFactory,
    private val httpManager: IntuneVolleyHttpManager,
    internal val sessionManager: TaskPicklistRepository,
    internal val dispatcher: TeamMembersRepository
) :
    ViewModel() {

    val toastMessage = MutableLiveData<SnapshotStateList<String>>()

    val navigationEvent = MutableLiveData<SnapshotStateList<String>>()

    val snackbarMessage = MutableLiveData<SnapshotStateList<String>>()

    val dialogMessage = MutableLiveData<SnapshotStateList<String>>()

    /**
     * Every state change goes through update with copy. Nested MutableState objects stay shared
     * between copies, because data class copy is shallow.
     */
    val uiState = MutableStateFlow(EditTaskUiState())

    /**
     * Starts as null and is never assigned inside this class.
     */
    internal var selectedPayload: PickListTO.PayloadTO? = null

    init {
        // Runs once per instance in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch { EditTaskPicklistLoader(this@EditTaskViewModel).load() }
    }

    /**
     * Goes straight into the edit request, so it must be set before updateTask is called.
     */
    var taskId: String = ""
    /**
     * Nothing here ever resets this flag. After one failed attempt, any later success is tracked
     * with 1263 as its first code instead of 1262.
     */
    private var editFailed: Boolean = false

    data class EditTaskUiState(
        val loading: Boolean = false,
        val taskLoading: Boolean = false,
        val outcomeComments: Boolean = false,
        val editedTaskInfo: ComposeTaskInfo = ComposeTaskInfo(),
        val originalTaskInfo: ComposeTaskInfo = ComposeTaskInfo(),
        val edited: Boolean = false,
        val payload: TaskDetailsTO.Payload? = null,
        val selectedAgent: MutableState<Int> = mutableStateOf(0, neverEqualPolicy()),
        val listOfAgents: SnapshotStateList<SessionManager.Companion.ComposeAgent>? = null,
        val subCatMap: Map<String, List<String>>? = null,
        val shouldAskCloseCaseDialog: Boolean = false
        ) {
        /**
         * Recomputes whenever state read inside it changes. It is true only for an edit that both
         * differs from the original and passes validation.
         */
        val isTaskChanged by derivedStateOf {
            editedTaskInfo != originalTaskInfo && editedTaskInfo.isTaskValid()
        }
        /**
         * Only null counts as having no comments; an empty string does not.
         */
        val hasNoComments by derivedStateOf {
            originalTaskInfo.comments.value == null
        }
        /**
         * neverEqualPolicy on selectedAgent means choosing the same index again still notifies
         * readers.
         */
        fun selectAgent(i:Int){
            selectedAgent.value = i
            // A missing list or an out-of-range index clears the assignee. For example, index 5
            // with 3 agents gives "".
            editedTaskInfo.assignTo.value = listOfAgents?.getOrNull(i)?.id ?: ""
        }
    }

    fun updateTask() {
        // Set before the request is built, so the screen shows progress for the whole call.
        uiState.update { it.copy(taskLoading = true) }
        val request = requestFactory.getEditTasksRequest(
            taskId,
            uiState.value.editedTaskInfo.editPayloadForBackend)
        // The trailing lambda is a separate failure path. Unlike the listener callbacks, it sets
        // editFailed without calling trackAction.
        httpManager.makeRequestWToken(request, object : IntuneHttpResponseListener() {
            override fun onHttpError(response: HttpResponse) {
                editFailed = true
                eventSender.trackAction(1262, 1263, null)
                uiState.update { state -> state.copy(taskLoading = false) }
                viewModelScope.launch { DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.NETWORK_ERROR) }
            }

            override fun onAuthenticationRequired(response: HttpResponse) {
                editFailed = true
                eventSender.trackAction(1262, 1263, null)
                uiState.update { state -> state.copy(taskLoading = false) }
                viewModelScope.launch { DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.AUTH_NEEDED) }
            }

            override fun onHttpResponse(response: HttpResponse) {
                val responseTo = HttpHelper.requireBody<EditTaskTO>(response)

                // A reply that parses but has no payload counts as a failure.
                if(responseTo.payload != null) {
                    // Optional parts are appended only when non-empty. For example, status Open,
                    // priority High, empty LOB and category Call give
                    // "Status:Open|Priority:High|Task Category:Call".
                    eventSender.trackAction(
                        if (editFailed) 1263 else 1262,
                        9075,
                        hashMapOf(Pair("sf.multidata",
                            "Status:${uiState.value.editedTaskInfo.status.value}|" +
                                    "Priority:${uiState.value.editedTaskInfo.priority.value}${uiState.value.editedTaskInfo.lob.value?.takeIf{ it.isNotEmpty() }?.let { "|LOB:${uiState.value.editedTaskInfo.lob.value}" } ?: ""}" +
                                    "${uiState.value.editedTaskInfo.category.value?.takeIf{ it.isNotEmpty() }?.let { "|Task Category:${uiState.value.editedTaskInfo.category.value}" } ?: ""}" +
                                    "${uiState.value.editedTaskInfo.subCategory.value?.takeIf{ it.isNotEmpty() }?.let { "|Task Sub Category:${uiState.value.editedTaskInfo.subCategory.value}" } ?: ""}")))
                    // edited becomes true only when the snackbar runs this callback. taskLoading
                    // is left unchanged on this path.
                    SnackbarManager.show("Task Edited Successfully") {
                        uiState.update { state -> state.copy(edited = true) }
                    }
                } else {
                    editFailed = true
                    eventSender.trackAction(1262, 1263, null)
                    uiState.update { state -> state.copy(taskLoading = false) }
                    // The message sent is taken from the reply's firstError, not from a fixed
                    // constant.
                    viewModelScope.launch { DaslErrorViewModel.ErrorSender.sendError(responseTo.firstError()) }
                }
            }
        }, "AgencyMobility-amsSalesforce", "demo/task/editComplete.json") { _ ->
            editFailed = true
            uiState.update { state -> state.copy(taskLoading = false) }
            viewModelScope.launch { DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.NETWORK_ERROR) }
        }
    }

}
