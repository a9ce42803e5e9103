package app.reports2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

/**
 * Waits briefly, then animates the by-stage report list to item 4.
 */
suspend fun ByStageReportScrollCoroutine(
    listState: LazyListState
) {
    // delay can be cancelled, so if the scope is cancelled during these 100 ms the scroll never
    // starts.
    delay(100L)
    listState.animateScrollToItem(4)
}
