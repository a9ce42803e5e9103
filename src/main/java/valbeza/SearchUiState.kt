/*
 * Models the client search screen as one of three states: idle, an editable search form, or a list
 * of found clients.
 */
package valbeza

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses

sealed interface SearchUiState {

    object IdleUiState : SearchUiState

    /**
     * Each field is Compose state with neverEqualPolicy, so assigning even the same value counts
     * as a change and recomposes its readers. The defaults give an empty, searchable, visible form
     * on page 0 that is not loading.
     */
    class MutableUiState : SearchUiState {

        var selectedClient by mutableStateOf<ValbeZaInnerClasses.Client?>(null, neverEqualPolicy())
        var searchQuery by mutableStateOf<String?>(null, neverEqualPolicy())
        var errorMessage by mutableStateOf<String?>(null, neverEqualPolicy())
        var isLoading by mutableStateOf(false, neverEqualPolicy())
        var pageIndex by mutableStateOf(0, neverEqualPolicy())
        var canSearch by mutableStateOf(true, neverEqualPolicy())
        var isVisible by mutableStateOf(true, neverEqualPolicy())
    }

    data class SearchResultsUIState(val searchResults: List<ValbeZaInnerClasses.Client>) : SearchUiState
}
