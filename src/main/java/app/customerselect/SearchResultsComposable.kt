/*
 * Shows each result as an AccountRow inside a horizontally padded column, then a divider and a
 * full-width button. A null list draws no rows but still shows the divider and the button. Every
 * row gets onClientSelected, and the button calls onRetry with the clear-history content as its
 * label.
 */
package app.customerselect

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.viewmodel.SearchViewModel
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton

@Composable
fun SearchResultsComposable(
    resultsState: State<List<SearchViewModel.SearchResult2>?>,
    onClientSelected: (String) -> Unit,
    onRetry: () -> Unit
) {
    Column {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            resultsState.value?.forEach { item ->
                AccountRow(item, onClientSelected)
            }
        }
        HorizontalDivider()
        TextButton(
            onClick = onRetry,
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            content = ContactFormComposables.clearHistoryButtonContent
        )
    }
}
