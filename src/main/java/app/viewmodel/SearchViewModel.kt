/*
 * Turns raw customer search results into display rows, keeps the Compose search screen's flags,
 * and records a chosen customer in recent history. A caller typically calls startLoading, then
 * hands results to handleSearchResults, which sorts, filters and maps them into searchResults and
 * sets the flags. findCustomer then resolves a tapped clientId, first against searchResults and
 * then against recentCustomers. Each state change replaces the whole SearchUiState with a copy in
 * mutableUiState. Background saves and device checks go into disposables, which are cleared in
 * onCleared.
 */
package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.base.ComposeCustomerInfo
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.searchHistory.RecentlyAccessedCustomer
import com.quarebex.elbevex.db.searchHistory.RecentlyAccessedCustomerDao
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amscustomer.customersearch.CustomerSearchTO.Companion.CustomerSearchListTO
import com.quarebex.elbevex.network.intune.IntuneTracker
import com.quarebex.elbevex.network.intune.IntuneUtils
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import snackbar.SnackbarManager

class SearchViewModel(
    val customerRequestFactory: CustomerHttpRequestFactory,
    val sharedPrefs: SharedPrefHelper,
    val screenViewTracker: ScreenViewTracker,
    customerDAO: RecentlyAccessedCustomerDao,
    val intuneHttpManager: IntuneVolleyHttpManager
): ViewModel() {
    val recentlyAccessedDao = customerDAO

    /**
     * A single display row. handleSearchResults fills a missing clientId or associateId with an
     * empty string rather than null.
     */
    class SearchResult2(
        val name: String,
        val address: String,
        val clientId: String,
        val associateId: String?,
        val protectedPerson: Boolean,
    )

    /**
     * getSelectedCustomerInfo and the secondary-search filter read isSelected here. Only an
     * explicit false counts as deselected; a null value is treated like selected.
     */
    val primaryCustomerInfo = MutableLiveData(
        ComposeCustomerInfo()
    )
    val secondaryCustomerInfo = MutableLiveData(
        ComposeCustomerInfo()
    )

    /**
     * Written only by handleSearchResults for 1 to 99 results. Zero or 100+ results leave the
     * previous list in place, so findCustomer can still match it.
     */
    val searchResults = MutableLiveData<List<SearchResult2>>()

    val recentSearches = MutableLiveData<List<String>>()
    /**
     * This is findCustomer's fallback lookup when a clientId is not in searchResults.
     */
    val recentCustomers = MutableLiveData<List<SearchResult2>>()

    /**
     * Holds the history saves and device-status checks started by findCustomer, so onCleared can
     * stop any that are still running.
     */
    val disposables = CompositeDisposable()

    /**
     * Starts with every flag false. Updates copy the whole value, so Compose sees a new state
     * object each time.
     */
    @Suppress("DEPRECATION")
    @JvmField
    val mutableUiState = mutableStateOf(
        SearchUiState(
            loading = false,
            showResults = false,
            showNoResultsDialog = false,
            showAdvancedSearch = false
        )
    )

    /**
     * A null result list is treated like an empty one and shows the no-results dialog.
     */
    fun handleSearchResults(setSecondarySearch: Boolean, results: MutableList<CustomerSearchListTO>?) {
        /**
         * The comparator uses case-insensitive string order, so "smith" and "Smith" sort together.
         */
        val sortedResults = results?.sortedWith(LastNameComparator<CustomerSearchListTO>(String.CASE_INSENSITIVE_ORDER))
        val filteredResults =
            if (setSecondarySearch) sortedResults?.filter {
                // For a secondary search, an explicitly deselected primary keeps only type "O"
                // rows. A selected or null primary keeps only type "I" rows.
                if (primaryCustomerInfo.value?.isSelected == false) it.type == "O" else it.type == "I"
            } else sortedResults
        val finalSearchResults = filteredResults ?: ArrayList()
        /**
         * With 0 rows, results are hidden and the dialog is shown. With 1 to 99, rows are mapped
         * and shown. With 100 or more, a snackbar appears along with the dialog.
         */
        when (finalSearchResults.size) {
            0 -> {
                hideResults()
                showNoResultsMessage()
            }
            in 1..99 -> {
                // Type "I" rows get a full name built from first, middle, last and suffix, while
                // other types show only the formatted last name. A postal code longer than 5
                // characters is split, for example "123456789" becomes "12345 - 6789".
                // protectedPerson is true only for an exact, case-sensitive "Y".
                val searchResults2 = finalSearchResults.map { result ->
                    SearchResult2(
                        name = if (result.type == "I") NameFormatter.formatFullName(
                            result.firstName ?: "",
                            result.middleName,
                            result.lastName ?: "",
                            result.suffix
                        )
                        else result.lastName?.let { NameFormatter.formatName(it) } ?: "",
                        address = NameFormatter.formatAddressPart("${result.addressBodyText}, ")
                                .plus(NameFormatter.formatAddressPart("${result.city}, "))
                                .plus(result.state).plus(" ").plus(
                                    if (result.postalCode != null && (result.postalCode?.length ?: 0) > 5)
                                        result.postalCode?.substring(0, 5).plus(" - ")
                                            .plus(result.postalCode?.substring(5))
                                    else result.postalCode ?: ""
                                ),
                        clientId = result.clientID ?: "",
                        associateId = result.associateID ?: "",
                        protectedPerson = result.protectedPerson.equals("Y", false)
                    )
                }
                // This is a LiveData setValue, so it must run on the main thread.
                searchResults.value = searchResults2
                showResults()
            }
            else -> {
                // too much data (100 or more results)
                SnackbarManager.show("Returned too many results. Use Advanced Search narrow search results.", null)
                // This also clears loading and showResults, so the spinner stops even without
                // results.
                showNoResultsMessage()
            }
        }
    }

    /** Shows the progress indicator while a search is out. */
    fun startLoading() {
        // viewModelScope runs on the main dispatcher, so the flag change lands on the main thread.
        viewModelScope.launch {
            @Suppress("DEPRECATION")
            mutableUiState.value = mutableUiState.value.copy(
                loading = true
            )
        }
    }

    /** Back from the results to the search form (ShowSearchScreenContinuation's body). */
    fun showSearchScreen() {
        // Unlike the launch-based helpers, this writes synchronously and clears both loading and
        // results in one copy.
        mutableUiState.value = uiState.copy(loading = false, showResults = false)
    }

    /** Opens or closes the advanced search (SearchAdvancedClickedContinuation's body). */
    fun advancedSearchClicked() {
        // Each call flips the flag, for example false to true, then back to false on the next
        // call.
        mutableUiState.value = uiState.copy(showAdvancedSearch = !uiState.showAdvancedSearch)
    }

    /**
     * Leaves loading untouched. The zero-result path relies on showNoResultsMessage to clear it.
     */
    private fun hideResults() {
        viewModelScope.launch {
            @Suppress("DEPRECATION")
            mutableUiState.value = mutableUiState.value.copy(
                showResults = false
            )
        }
    }

    private fun showResults() {
        viewModelScope.launch {
            @Suppress("DEPRECATION")
            mutableUiState.value = mutableUiState.value.copy(
                loading = false,
                showResults = true
            )
        }
    }

    /**
     * Returns null when the clientId is in neither list, or when the first list misses and
     * recentCustomers is null. Side effects run only on a match and only for non-demo users.
     */
    fun findCustomer(clientId: String) : RecentlyAccessedCustomer? {
        return searchResults.value?.find { it.clientId == clientId }?.run {
            val customer = RecentlyAccessedCustomer(this)
            if (!SessionManager.isPlusDemoUser) {
                // The save runs on the IO scheduler and its error is handled on the main thread.
                // The method returns the customer without waiting for it.
                Completable.fromAction {
                    recentlyAccessedDao.saveSearchResult(customer)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            showNoResultsMessage()
                            SnackbarManager.show("Saving Customer in Recent History Failed", null)
                        }
                    ).addTo(disposables)

                // Turns talkativeMode off, then checks device status unless the stored passcode
                // flag is true.
                Completable.fromAction {
                    customerRequestFactory.talkativeMode = false
                    if (!sharedPrefs.loadBooleanIndefinite(IntuneUtils.SP_KEY_CONFIGURE_DEVICE_PASSCODE, false))
                        intuneHttpManager.checkDeviceStatus(IntuneTracker());
                }
                    .subscribeOn(Schedulers.io())
                    .subscribe().addTo(disposables)
            }
            customer
        } ?:
        (recentCustomers.value?.let {
            // A match from recent history gets the same save and device check as a match from
            // fresh results.
            it.find { it.clientId == clientId }?.run {
                val customer = RecentlyAccessedCustomer(this)
                if (!SessionManager.isPlusDemoUser) {
                    Completable.fromAction {
                        recentlyAccessedDao.saveSearchResult(customer)
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                showNoResultsMessage()
                                SnackbarManager.show("Saving Customer in Recent History Failed", null)
                            }
                        ).addTo(disposables)

                    Completable.fromAction {
                        customerRequestFactory.talkativeMode = false
                        if (!sharedPrefs.loadBooleanIndefinite(IntuneUtils.SP_KEY_CONFIGURE_DEVICE_PASSCODE, false))
                            intuneHttpManager.checkDeviceStatus(IntuneTracker());
                    }
                        .subscribeOn(Schedulers.io())
                        .subscribe().addTo(disposables)
                }
                customer
            }
        })
    }

    /**
     * Clears only the dialog flag and leaves the loading and results flags as they are.
     */
    fun dismissNoResultsMessage() {
        viewModelScope.launch {
            @Suppress("DEPRECATION")
            mutableUiState.value = mutableUiState.value.copy(
                showNoResultsDialog = false
            )
        }
    }

    fun showNoResultsMessage() {
        viewModelScope.launch {
            @Suppress("DEPRECATION")
            mutableUiState.value = mutableUiState.value.copy(
                loading = false,
                showResults = false,
                showNoResultsDialog = true
            )
        }
    }

    /**
     * Returns the secondary info only when the primary is explicitly deselected. A missing value
     * yields a fresh ComposeCustomerInfo.
     */
    fun getSelectedCustomerInfo() : ComposeCustomerInfo {
        return if (primaryCustomerInfo.value?.isSelected == false)
            secondaryCustomerInfo.value ?: ComposeCustomerInfo()
        else primaryCustomerInfo.value ?: ComposeCustomerInfo()
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes pending saves and checks but leaves the container usable.
        disposables.clear()
    }

    @Suppress("DEPRECATION")
    data class SearchUiState(
        val loading: Boolean = false,
        val showResults: Boolean = false,
        val showNoResultsDialog: Boolean = false,
        val showAdvancedSearch: Boolean = false,
        var searchQuery: String = "",
    )

    /**
     * Read-only view of the current state, used by the synchronous updates to build their copies.
     */
    val uiState: SearchUiState
        get() = mutableUiState.value
}
