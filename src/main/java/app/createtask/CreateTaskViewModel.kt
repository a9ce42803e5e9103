/*
 * Turns the task form held in ComposeTaskInfo into a single-task create request and sends it
 * through the token-aware Intune HTTP manager. Progress and outcome are published as
 * CreateTaskUiState in a StateFlow. Construction starts two collectors in viewModelScope that are
 * handed this instance. clientId and idFrom must be set before submitTask runs. Failure callbacks
 * raise an error through ErrorSender and mark the state failed, while a successful response logs
 * an analytics action, shows a snackbar and sets createdTask.
 */
package app.createtask

import app.analytics.ScreenViewTracker
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.base.ComposeTaskInfo
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.tasks.CreateTasksTO
import com.quarebex.elbevex.network.amssalesforce.tasks.TaskDetailsTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import app.viewmodel.ErrorSender
import app.events.TaskPicklistRepository
import app.events.TeamMembersRepository
import http.HttpResponse
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import snackbar.SnackbarManager

class CreateTaskViewModel(
    private val analytics: ScreenViewTracker,
    private val salesforceRequestFactory: SalesforceHttpRequestFactory,
    private val intuneHttpManager: IntuneVolleyHttpManager,
    internal val agentSource: TaskPicklistRepository,
    internal val sessionStore: TeamMembersRepository
) : ViewModel() {

    /**
     * Response callbacks change this only through update with copy, which swaps the value
     * atomically, so concurrent changes to other flags are kept.
     */
    val uiState = MutableStateFlow(CreateTaskUiState())
    /**
     * Each list is a SnapshotStateList inside LiveData, so Compose can see both a new list and
     * edits to its elements.
     */
    val statuses = MutableLiveData<SnapshotStateList<String>>()
    val priorities = MutableLiveData<SnapshotStateList<String>>()
    val linesOfBusiness = MutableLiveData<SnapshotStateList<String>>()
    val taskCategories = MutableLiveData<SnapshotStateList<String>>()

    /**
     * Both are read by submitTask, and reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clientId: String
    lateinit var idFrom: String
    /**
     * JvmField makes this a plain public field for Java callers, with no getter or setter.
     */
    @JvmField
    var accountType: String = "Account"
    val composeTaskInfo = ComposeTaskInfo()

    init {
        // The form starts with its validation errors hidden.
        composeTaskInfo.showErrors = false
        // The cached picklists fill the option lists (an empty cache asks the server), and the
        // cached team members fill the assignee list (an empty one is refreshed).
        viewModelScope.launch { PicklistCollector(this@CreateTaskViewModel).collect() }
        viewModelScope.launch { ErrorsCollector(this@CreateTaskViewModel).collect() }
    }

    fun submitTask() {
        // creatingTask is cleared on every failure path, but success sets createdTask and leaves
        // creatingTask true.
        uiState.update { it.copy(creatingTask = true) }
        val payload = TaskDetailsTO.Payload()
        payload.taskCategory = composeTaskInfo.category.value
        payload.subject = composeTaskInfo.subject.value
        payload.status = composeTaskInfo.status.value
        payload.priority = composeTaskInfo.priority.value
        payload.lineOfBusiness = composeTaskInfo.lob.value
        payload.description = composeTaskInfo.comments.value
        payload.taskSubcategory = composeTaskInfo.subCategory.value
        // Locale.US keeps the yyyy-MM-dd digits ASCII on any device locale, and a null due date is
        // sent as the current day.
        val taskDateFormat: Format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        payload.activityDate =
            taskDateFormat.format(composeTaskInfo.dueDate.value ?: Calendar.getInstance().time)
        // Exactly one payload is sent, which is why the response check reads only tasks[0].
        val request = salesforceRequestFactory.createTasks(
            clientId,
            accountType,
            idFrom,
            SessionManager.getOfficeId(),
            composeTaskInfo.assignTo.value,
            arrayOf(payload)
        )

        val responseListener: IntuneHttpResponseListener = object : IntuneHttpResponseListener() {
            override fun onAuthenticationRequired(response: HttpResponse) {
                viewModelScope.launch {
                    ErrorSender.sendError(DaslResponseBody.AUTH_NEEDED)
                }
                uiState.update { it.copy(creatingTask = false, taskHasFailed = true) }
            }

            override fun onHttpError(response: HttpResponse) {
                // A 302 while retryTokenCall is true is left to the superclass with no error or
                // state change, and any other error status is reported as NETWORK_ERROR;
                // super.onHttpError runs in both cases.
                if (response.status() != 302 || !retryTokenCall) {
                    viewModelScope.launch {
                        ErrorSender.sendError(DaslResponseBody.NETWORK_ERROR)
                    }
                    uiState.update { it.copy(creatingTask = false, taskHasFailed = true) }
                }
                super.onHttpError(response)
            }

            override fun onHttpResponse(
                response: HttpResponse
            ) {
                // The body is expected to be CreateTasksTO, and a null payload or a non-success
                // status takes the error branch.
                val taskResponseTO = response.body() as CreateTasksTO
                val payload = taskResponseTO.payload
                if (payload != null && payload.tasks[0].status == "success") {
                    val dimensions = HashMap<String?, Any?>()

                    val status = composeTaskInfo.status.value
                    val priority = composeTaskInfo.priority.value

                    // Empty optional fields add nothing, so status Open, priority High, no LOB,
                    // category Call and no subcategory give Status:Open|Priority:High|Task
                    // Category:Call.
                    val lob = if (composeTaskInfo.lob.value.isNullOrEmpty()) ""
                    else { "|LOB:${composeTaskInfo.lob.value}" }
                    val taskCategory = if (composeTaskInfo.category.value.isNullOrEmpty()) ""
                    else { "|Task Category:${composeTaskInfo.category.value}" }
                    val taskSubCategory = if (composeTaskInfo.subCategory.value.isNullOrEmpty()) ""
                    else { "|Task Sub Category:${composeTaskInfo.subCategory.value}" }

                    dimensions["sf.multidata"] = "Status:$status|Priority:$priority$lob$taskCategory$taskSubCategory"
                    // A different event id is logged when an earlier attempt in this screen failed
                    val createTaskEventOutcome =
                        if (uiState.value.taskHasFailed) 1212
                        else 1213
                    analytics.trackAction(createTaskEventOutcome, 9052, dimensions)
                    SnackbarManager.show("Task Created", null)
                    // taskHasFailed is not cleared here, so after an earlier failure it stays
                    // true.
                    uiState.update { it.copy(createdTask = true) }
                } else {
                    // Only the first error in the response body is reported.
                    viewModelScope.launch {
                        ErrorSender.sendError(
                            taskResponseTO.firstError()
                        )
                    }
                    uiState.update { it.copy(creatingTask = false, taskHasFailed = true) }
                }
            }
        }
        // The trailing lambda handles Intune-level failures, and a null message falls back to
        // INTUNE_ERROR's text.
        intuneHttpManager.makeRequestWToken(
            request,
            responseListener,
            "AgencyMobility-amsSalesforce",
            "demo/task/create.json"
        ) { message: String? ->
            viewModelScope.launch {
                ErrorSender.sendError(
                    DaslResponseBody.DaslError(
                        9,
                        true,
                        message ?: DaslResponseBody.INTUNE_ERROR.errorMessage
                    )
                )
            }
            uiState.update { it.copy(creatingTask = false, taskHasFailed = true) }
        }
    }

    /**
     * submitTask never resets taskHasFailed, so a failure carries over into every later attempt on
     * this screen; loading, listOfAgents and subCatMap are not set by submitTask.
     */
    data class CreateTaskUiState(
        val loading: Boolean = false,
        val createdTask: Boolean = false,
        val creatingTask: Boolean = false,
        val taskHasFailed: Boolean = false,
        val listOfAgents: SnapshotStateList<SessionManager.Companion.ComposeAgent>? = null,
        val subCatMap: Map<String, List<String>>? = null
    )
}
