/*
 * Wraps ByStageReportScrollCoroutine as a no-argument callback that starts it in the given scope.
 */
package app.reports2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the by-stage report scroll in [scope].
 */
class LaunchByStageScrollAction(
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        // Returns without waiting; the delay and the scroll run later in scope.
        scope.launch { ByStageReportScrollCoroutine(listState) }
    }
}
