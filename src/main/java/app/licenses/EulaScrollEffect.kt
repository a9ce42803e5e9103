package app.licenses

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * A suspend block over CoroutineScope (for launch). The scope argument is never used.
 */
class EulaScrollEffect(
    private val scrollState: LazyListState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scrollState.scrollToItem(1)
    }
}
