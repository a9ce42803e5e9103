/*
 * Holds the production manager search state: a date range, filter flags, posted result lists and
 * the team's agents. Construction starts collecting team members, then sets the UTC date format,
 * the default range and the minimum date from the current time. The search, stop, show-results and
 * back steps each call invokeSuspend on a new continuation object with a null completion, and
 * onSearchError ends progress before it sends the error.
 */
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
	val apiRequests: ProductsHttpRequestFactory,
	val httpManager: IntuneVolleyHttpManager,
	private val productionManagerRepository: TeamMembersRepository,
	val sharedPrefHelper: SharedPrefHelper,
	internal val coroutineScope: CoroutineScope
) : ViewModel() {

	/**
	 * Both hold epoch milliseconds; the init block sets the end to now and the start to one month
	 * earlier.
	 */
	val endDate = mutableStateOf<Long?>(null)
	val startDate = mutableStateOf<Long?>(null)

	@JvmField
	val filterState =
		mutableStateOf(ProductionManagerUiState(false, false, false))

	val uiState: ProductionManagerUiState
		get() = filterState.value

	val filteredResults = MutableLiveData<List<ProdManagerItem>>()
	val sortedResults = MutableLiveData<List<ProdManagerItem>>()
	val agents = MutableLiveData<SnapshotStateList<SessionManager.Companion.ComposeAgent>>()

	val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)
	val minDate: Long

	/**
	 * The emitted value is cast unchecked to the agent list and changed in place, so the emitted
	 * list object itself gets the default agent, not a copy.
	 */
	class ResultsCollector<T>(private val viewModel: ProductionManagerViewModel) : FlowCollector<T> {
		override suspend fun emit(value: T) {
			@Suppress("UNCHECKED_CAST")
			val teamMembers = value as SnapshotStateList<SessionManager.Companion.ComposeAgent>
			if (teamMembers.isNotEmpty()) {
				// The default agent entry is placed at position 2 of the team list, or at its end when shorter
				teamMembers.add(minOf(2, teamMembers.size), AgentSelector.defaultAgent)
				viewModel.agents.postValue(teamMembers)
			} else {
				// An empty list asks the repository to refresh instead of posting, so agents keeps
				// its previous value.
				viewModel.productionManagerRepository.refreshTeamMembers()
			}
		}
	}

	init {
		viewModelScope.launch {
			productionManagerRepository.teamMembers.collect(ResultsCollector(this@ProductionManagerViewModel))
		}
		dateFormat.timeZone = TimeZone.getTimeZone(ZoneOffset.UTC)
		val calendar = Calendar.getInstance()
		endDate.value = calendar.time.time
		calendar.add(Calendar.MONTH, -1)
		startDate.value = calendar.time.time
		// Adding the month back keeps the later steps anchored near today, though on the 31st the
		// round trip can land on an earlier day, because going back a month clamps to a shorter
		// month's last day.
		calendar.add(Calendar.MONTH, 1)
		calendar.add(Calendar.YEAR, -1)
		// Subtracting one DAY_OF_WEEK moves back a single day, so minDate is about one year and
		// one day before now.
		calendar.add(Calendar.DAY_OF_WEEK, -1)
		minDate = calendar.time.time
	}

	/** The search form shows its progress while the request runs. */
	fun startSearch() {
		ProductionManagerStartSearchContinuation(this, null).invokeSuspend(Unit)
	}

	/** Ends the search's progress, after an answer without results or a failure. */
	fun refreshResults() {
		ProductionManagerStopSearchContinuation(this, null).invokeSuspend(Unit)
	}

	/** Shows the results once the lists are posted. */
	fun updateResultsState() {
		ProductionManagerShowResultsContinuation(this, null).invokeSuspend(Unit)
	}

	fun goBackToSearch() {
		GoBackToSearchContinuation(this, null).invokeSuspend(Unit)
	}

	/** A token failure ends the search and reports the error; null falls back to INTUNE_ERROR. */
	fun onSearchError(message: String?) {
		// Progress ends first; the error is then sent from the injected scope, not from
		// viewModelScope.
		refreshResults()
		coroutineScope.launch { sendIntuneError(message) }
	}
}

fun ProductionManagerViewModel.showResults() {
	viewModelScope.launch {
		updateResultsState()
	}
}
