package app.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.flow.MutableStateFlow
import m2.v3_2
import app.salesforce.ui.TaskItem
import app.salesforce.ui.TaskSection

class WeldaNoViewModel(
    private val viewModelScope: ScreenViewTracker,
    private val salesforceRequestFactory: SalesforceHttpRequestFactory,
    private val intuneManager: IntuneVolleyHttpManager,
) : ViewModel() {
    private var selectedFilter = ""

    data class AccountTaskUiState(
        val loading: Boolean = false,
        val openTaskCard: TaskSection? = null,
        val completedTaskCard: TaskSection? = null,
        val showOpenViewMore: MutableState<Boolean> = mutableStateOf(false, v3_2.a),
        val showCompletedViewMore: MutableState<Boolean> = mutableStateOf(false, v3_2.a),
        var viewMoreList: SnapshotStateList<TaskItem> = SnapshotStateList(),
        val currentPage: Int = 0,
        val canPage: Boolean = false,
        val pagingLoading: Boolean = false,
    )

    private val uiState = MutableStateFlow(AccountTaskUiState())
}
