package app.customerselect

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.viewmodel.SearchViewModel
import j2.h5_2
import j2.r0_2

/**
 * Lists every result in a padded column, then a full-width button wired to onRetry; each row gets
 * onClientSelected unchanged.
 */
@Composable
fun SearchResultsComposable(
    resultsState: State<List<SearchViewModel.SearchResult>>,
    onClientSelected: (String) -> Unit,
    onRetry: () -> Unit
) {
    Column {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            resultsState.value?.forEach { item ->
                AccountRow(item, onClientSelected)
            }
        }
        h5_2.a()
        r0_2.c(
            onClick = onRetry,
            modifier = Modifier.fillMaxSize(fraction = 1f),
            content = ClearHistoryButtonContent.INSTANCE
        )
    }
}
