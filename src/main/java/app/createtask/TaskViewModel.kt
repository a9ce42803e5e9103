/*
 * Holds a task-details screen's state: injected clients and helpers, a MutableStateFlow of
 * TaskDetailsUiState that starts from all defaults, and public task id and payload fields that
 * stay null until assigned. TaskDetailsFetchLauncher uses its coroutineScope to launch error
 * reports.
 */
package app.createtask

import androidx.lifecycle.ViewModel
import app.model.TitledText
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.tasks.TaskDetailsTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class TaskViewModel(
    val intuneManager: IntuneVolleyHttpManager?,
    val salesforceRequestFactory: SalesforceHttpRequestFactory?,
    val sharedPrefHelper: SharedPrefHelper?,
    val coroutineScope: CoroutineScope
) : ViewModel() {
    val uiState = MutableStateFlow(TaskDetailsUiState())

    var taskPayload: TaskDetailsTO.Payload? = null
    var taskId: String? = null

    /**
     * Immutable snapshot of the screen, so a change means copying it and assigning the copy to
     * uiState. Both Boolean flags are nullable but default to false.
     */
    data class TaskDetailsUiState(
        val isLoadingProgress: Boolean? = false,
        val isTaskOwner: Boolean? = false,
        val taskOwner: String = "",
        val comments: String = "",
        val nameOfAssociatedAccount: String = "",
        val associatedAddress: String = "",
        val action: String = "",
        val taskDetails: List<TitledText> = emptyList(),
        val subjectOfTask: String = "",
        val status: String = ""
    )
}
