package app.valmevan

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Delayed scroll coroutine for the list.
 * Scrolls the list to item 5 after a 100ms delay.
 */
internal class DelayedScrollCoroutine(
    private val lazyListState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // After a 100ms wait it jumps to item index 5 without animation.
        delay(100L)
        lazyListState.scrollToItem(5)
    }
}
