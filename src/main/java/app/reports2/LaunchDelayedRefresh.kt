/*
 * Turns the delayed scroll into a plain no-argument callback: each call launches a new coroutine
 * in the given scope and returns without waiting for it.
 */
package app.reports2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchDelayedRefresh(
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            DelayedRefreshCoroutine(listState).run()
        }
    }
}
