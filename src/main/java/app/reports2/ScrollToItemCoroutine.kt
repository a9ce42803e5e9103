/*
 * Waits 100 milliseconds, then animates the list to bring item index 5 into view.
 */
package app.reports2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

suspend fun ScrollToItemCoroutine(listState: LazyListState) {
    delay(100)
    listState.animateScrollToItem(5)
}
