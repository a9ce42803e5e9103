package app.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.flow.MutableStateFlow
import app.salesforce.ui.TaskItem
import app.salesforce.ui.TaskSection

class AccountOpportunitiesViewModel(private val cardSource: ScreenViewTracker, private val requestFactory: SalesforceHttpRequestFactory,
                                     private val httpManager: IntuneVolleyHttpManager): ViewModel()  {

    val uiState = MutableStateFlow<AccountOpportunitiesUiState>(AccountOpportunitiesUiState())

    /**
     * Kept outside uiState, so changing it does not emit a new state.
     */
    var currentTitle: String = ""

    /**
     * inViewMore and viewMoreTitle use neverEqualPolicy, so setting the same value still notifies
     * readers. viewMoreList is mutable in place, so changing it does not go through a copy.
     */
    data class AccountOpportunitiesUiState(
        val loading: Boolean = false,
        val listOfSalesForceCards: List<TaskSection?> = listOf(),

        var viewMoreList: SnapshotStateList<TaskItem?> = SnapshotStateList<TaskItem?>(),

        val inViewMore: MutableState<Boolean> = mutableStateOf(value = false, policy = neverEqualPolicy()),
        val viewMoreTitle: MutableState<String> = mutableStateOf("", neverEqualPolicy()),
    )

}
