/*
 * Holds screen state for open and completed case cards; nothing in this class loads or changes
 * that state. The constructor dependencies are public properties, and searchText is a plain
 * mutable field kept outside uiState.
 */
package app.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import app.salesforce.ui.TaskItem
import app.salesforce.ui.TaskSection
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.flow.MutableStateFlow

class CydeTroViewModel(
    val tracker : ScreenViewTracker,
    val salesforceFactory : SalesforceHttpRequestFactory,
    val intuneHttpManager: IntuneVolleyHttpManager

    ) : ViewModel(){

    /**
     * Mixes Compose state holders with a StateFlow: the view-more flags and list change in place
     * without emitting a new uiState, and copy shares the same holders.
     */
    data class CydeTroUiState(
        val loading:Boolean = false,
        val openCasesCard: TaskSection? = null,
        val completedCaseCard: TaskSection? = null,
        val showOpenViewMore: MutableState<Boolean> = mutableStateOf(false),
        val showCompletedViewMore: MutableState<Boolean> = mutableStateOf(false),
        var viewMoreList: SnapshotStateList<TaskItem> = SnapshotStateList()
    )

    val uiState = MutableStateFlow(CydeTroUiState())

    var searchText = ""

}
