package app.reports2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

/**
 * Waits briefly, then animates the quote report list to item 5.
 */
suspend fun QuoteReportScrollCoroutine(
    listState: LazyListState
) {
    // If the scope is cancelled during the 100 ms delay, the scroll never starts.
    delay(100L)
    listState.animateScrollToItem(5)
}
