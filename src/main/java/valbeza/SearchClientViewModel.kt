package valbeza

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssfconnect.ValbeZaRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.launch

/**
 * Finds the client a new SF Connect message goes to, by phone number or by name. state is the
 * search form (resultsHolder) while it is filled in or loading, and the results once they come.
 */
class SearchClientViewModel(
    val application: Application,
    private val tracker: ScreenViewTracker,
    private val requestFactory: ValbeZaRequestFactory,
    private val httpManager: IntuneVolleyHttpManager,
) : ViewModel() {

    @JvmField
    val resultsHolder = SearchUiState.MutableUiState()

    @JvmField
    val state: MutableState<SearchUiState> = mutableStateOf(SearchUiState.IdleUiState)

    /**
     * A query of digits (phone punctuation aside) searches by phone number; otherwise the last word
     * is the last name and any words before it the first name.
     */
    fun searchClients(query: String) {
        val text = query.trim()
        if (text.isEmpty()) return
        resultsHolder.searchQuery = text
        resultsHolder.errorMessage = null
        resultsHolder.isLoading = true
        resultsHolder.canSearch = false
        state.value = resultsHolder
        val phone = text.filterNot { it.isWhitespace() || it in "()-+." }
        val request = if (phone.all { it.isDigit() }) {
            requestFactory.searchClientsByPhoneNumber(phone)
        } else {
            val words = text.split(Regex("\\s+"))
            requestFactory.searchClientsByName(
                firstName = words.dropLast(1).joinToString(" ").ifEmpty { null },
                lastName = words.last(),
                exactMatch = false
            )
        }
        httpManager.makeRequestWToken(
            request,
            SearchClientListener(this),
            SessionManager.amsValbeZa,
            onTokenRenewalError = SearchErrorFunction(this)
        )
    }

    /** After a failure the form comes back, ready to search again. */
    fun retry() {
        resultsHolder.isLoading = false
        resultsHolder.canSearch = true
        endLoading()
    }

    fun endLoading() {
        viewModelScope.launch { EndLoadingCoroutine(this@SearchClientViewModel, null).invokeSuspend(Unit) }
    }

    fun addErrorMessage(error: DaslResponseBody.DaslError) {
        resultsHolder.errorMessage = error.errorMessage
        viewModelScope.launch { addSearchErrorMessageAction(error) }
    }
}
