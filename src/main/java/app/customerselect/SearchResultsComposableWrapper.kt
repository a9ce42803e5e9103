/*
 * Forwards to RecentlyViewedList, passing the results state, the retry action and the selection
 * callback in that order.
 */
package app.customerselect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.viewmodel.SearchViewModel

@Composable
fun SearchResultsComposableWrapper(
    resultsState: State<List<SearchViewModel.SearchResult2>?>,
    onRetry: () -> Unit,
    onClientSelected: (String) -> Unit
) = RecentlyViewedList(resultsState, onRetry, onClientSelected)
