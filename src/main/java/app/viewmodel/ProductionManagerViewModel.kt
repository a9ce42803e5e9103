package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.TeamMembersRepository
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.network.amsproducts.ProductsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.AgentSelector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ProductionManagerViewModel(
	private val productsRequestFactory: ProductsHttpRequestFactory,
	private val intuneHttpManager: IntuneVolleyHttpManager,
	private val productionManagerRepository: TeamMembersRepository,
	private val sharedPrefHelper: SharedPrefHelper,
	private val coroutineScope: CoroutineScope
) : ViewModel() {

	val toDate = mutableStateOf<Long?>(null)
	val fromDate = mutableStateOf<Long?>(null)

	private val filterState =
		mutableStateOf(ProductionManagerUiState(false, false, false))

	fun getFilterState(): ProductionManagerUiState {
		return filterState.value
	}

	val filteredResults = MutableLiveData<List<ProdManagerItem>>()
	val sortedResults = MutableLiveData<List<ProdManagerItem>>()
	val agents = MutableLiveData<SnapshotStateList<SessionManager.Companion.ComposeAgent>>()

	private val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)
	private val minDateMillis: Long

	/**
	 * Receives team-member lists from the repository. An empty list triggers a refresh instead of
	 * being posted, so agents keeps its last value.
	 */
	class ResultsCollector<T>(private val viewModel: ProductionManagerViewModel) : FlowCollector<T> {
		override suspend fun emit(value: T) {
			@Suppress("UNCHECKED_CAST")
			val teamMembers = value as SnapshotStateList<SessionManager.Companion.ComposeAgent>
			if (teamMembers.isNotEmpty()) {
				// The default agent entry is placed at position 2 of the team list
				teamMembers.add(2, AgentSelector.defaultAgent)
				viewModel.agents.postValue(teamMembers)
			} else {
				viewModel.productionManagerRepository.refreshTeamMembers()
			}
		}
	}

	init {
		viewModelScope.launch {
			productionManagerRepository.teamMembersFlow.collect(ResultsCollector(this@ProductionManagerViewModel))
		}
		// Dates shown through dateFormat are rendered in UTC, not in the device zone.
		dateFormat.timeZone = TimeZone.getTimeZone(ZoneOffset.UTC)
		val calendar = Calendar.getInstance()
		toDate.value = calendar.time.time
		// The default range is the last month, ending now.
		calendar.add(Calendar.MONTH, -1)
		fromDate.value = calendar.time.time
		calendar.add(Calendar.MONTH, 1)
		calendar.add(Calendar.YEAR, -1)
		// Subtracting one from DAY_OF_WEEK moves back one day, so the minimum is one year and one
		// day before today. The month round trip can clamp the day: Mar 31 goes to Feb 28, then
		// back to Mar 28.
		calendar.add(Calendar.DAY_OF_WEEK, -1)
		minDateMillis = calendar.time.time
	}
}

fun ProductionManagerViewModel.showResults() {
	viewModelScope.launch {
		loadProductionResults()
	}
}
