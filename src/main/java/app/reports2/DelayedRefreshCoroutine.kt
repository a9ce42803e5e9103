/*
 * Waits 100 ms and then animates the list to item index 4, so it must run inside a coroutine.
 */
package app.reports2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

class DelayedRefreshCoroutine(private val listState: LazyListState) {
    suspend fun run() {
        delay(100L)
        listState.animateScrollToItem(4)
    }
}
