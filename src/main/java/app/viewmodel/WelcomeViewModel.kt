package app.viewmodel

import com.quarebex.elbevex.network.amscustomer.index.ServicingAgents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.IndexRepository
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.db.cache.CacheDao
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import com.quarebex.elbevex.utils.NameFormatter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import snackbar.SnackbarManager

class WelcomeViewModel(
    val sessionRepository: IndexRepository,
    private val cacheDao: CacheDao
) :  ViewModel() {

    /**
     * Starts with loading false; init sets it to true before the refresh starts.
     */
    val stateFlow: MutableStateFlow<WelcomeUiState> = MutableStateFlow(
        WelcomeUiState(false, false)
    )

    /** Simple holder for CompositeDisposable lifecycle. */
    private val disposables = CompositeDisposable()

    /** Internal consumer of shared session data. */
    private inner class ServicingAgentsCollector()
        : FlowCollector<IndexResponseTO.PayloadTO?>
    {
        // Null emissions are ignored and leave haveSessionData unchanged.
        override suspend fun emit(value: IndexResponseTO.PayloadTO?) {
            if (value != null) {
                if (!value.servicingAgents.isNullOrEmpty()) {
                    value.servicingAgents?.forEach { agent ->
                        val splitterStr = agent.agentStateCode.split('-')
                        // Takes the second '-' part, so "12-3456" gives "3456"; with no '-' the
                        // code is empty.
                        agent.agentCode= if (splitterStr.size >= 2) {
                            splitterStr[1]
                        } else {
                            ""
                        }
                    }
                    // Codes are filled in before sorting, so every agent has one when compared.
                    value.servicingAgents =
                        value.servicingAgents?.sortedWith(AgentCodeComparator<ServicingAgents>())
                }
                SessionManager.supportUserDialog = value.isSupportUser
                NameFormatter.updateIndexPayload(value)
                stateFlow.update { prior ->
                    // Mask 1 keeps isLoading; goToDashboard becomes true.
                    WelcomeUiState.copy(prior, false, true, 1)
                }
            }
        }
    }

    init {
        // Clears the cache on the io scheduler, then loads the fresh index and follows the cached
        // one: a clear that ran after the index write would delete the new index, and an index
        // still cached from the last run would go on to the dashboard before the clear (and the
        // clear would then take it from the session). A failed clear only shows a snackbar.
        Single.fromCallable { cacheDao.deleteAll() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                sessionRepository.updatedIndex {
                    stateFlow.update { WelcomeUiState.copy(it, false, false, 2) }
                }
                viewModelScope.launch {
                    sessionRepository.indexFlow.collect(ServicingAgentsCollector())
                }
            }
            .subscribe({ }, LogLocalizedError.logError)
            .let { disposables.add(it) }
        // isLoading goes back to false only when updatedIndex calls its callback.
        stateFlow.update { WelcomeUiState.copy(it, true, false, 2) }
    }


    override fun onCleared() {
        // Ends the cache delete if it is still running; the flow collection ends with
        // viewModelScope.
        disposables.dispose()
        super.onCleared()
    }
    object LogLocalizedError {
        /**
         * A null throwable or message shows empty text.
         */
        val logError: Consumer<Throwable> = Consumer { throwable: Throwable? ->
            SnackbarManager.show(
                throwable?.localizedMessage ?: "",
                null
            )
        }
    }
}
