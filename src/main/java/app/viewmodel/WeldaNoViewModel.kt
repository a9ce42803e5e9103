/*
 * Runs a paged task list for the account in selectedFilter. viewMore empties the list, raises the
 * open or completed view flag, then requests the first page. Each request asks for 20 tasks,
 * offset by the list's current size. WeldaNoResponseListener2 handles the reply, and
 * WeldaNoViewMoreLambda handles a token renewal failure. The state flow's value holds Compose
 * states and a snapshot list that are changed in place rather than by replacing the value.
 */
package app.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.flow.MutableStateFlow
import com.quarebex.elbevex.network.DaslResponseBody
import app.salesforce.ui.TaskItem
import app.salesforce.ui.TaskSection

class WeldaNoViewModel(
    val analytics: ScreenViewTracker,
    val salesforceRequestFactory: SalesforceHttpRequestFactory,
    val intuneManager: IntuneVolleyHttpManager,
) : ViewModel() {
    var selectedFilter = ""

    data class AccountTaskUiState(
        val loading: Boolean = false,
        val openTaskCard: TaskSection? = null,
        val completedTaskCard: TaskSection? = null,
        val showOpenViewMore: MutableState<Boolean> = mutableStateOf(false),
        val showCompletedViewMore: MutableState<Boolean> = mutableStateOf(false),
        var viewMoreList: SnapshotStateList<TaskItem> = SnapshotStateList(),
        val currentPage: Int = 0,
        val canPage: Boolean = false,
        val pagingLoading: Boolean = false,
    )

    val uiState = MutableStateFlow(AccountTaskUiState())

    /** Opens the full list of the open (or completed) tasks and asks for its first page. */
    fun viewMore(open: Boolean) {
        uiState.value.viewMoreList.clear()
        (if (open) uiState.value.showOpenViewMore else uiState.value.showCompletedViewMore).value = true
        getNextPageOfTasks()
    }

    /** The open list's (or completed list's) next 20 tasks, appended by WeldaNoResponseListener2. */
    fun getNextPageOfTasks() {
        // When the open flag is off, "Completed" is requested, so the flag set in viewMore picks
        // the status.
        val status = if (uiState.value.showOpenViewMore.value) "Open" else "Completed"
        // The offset equals the number of items already loaded. After two full pages the size is
        // 40, so the third request starts at 40.
        val request = salesforceRequestFactory.getAccountDetailsTasks(selectedFilter, status, null, 20, uiState.value.viewMoreList.size)
        intuneManager.makeRequestWToken(request, WeldaNoResponseListener2(this), "AgencyMobility-amsSalesforce", "demo/task/account.json",
            onTokenRenewalError = WeldaNoViewMoreLambda(this))
    }

    /** A failed token renewal for the first page: an Intune error with its message. */
    suspend fun emitSearchTerm(message: String?) = ErrorEvents.ErrorEventEmitter.sendError(
        DaslResponseBody.DaslError(9, true, message ?: DaslResponseBody.INTUNE_ERROR.errorMessage)
    )
}
