package app.licenses

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * A suspend lambda over CoroutineScope, so it fits where such a block is expected. The scope
 * argument is never used.
 */
class EulaScrollEffect(
    private val scrollState: LazyListState,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.f(1)
    }
}
