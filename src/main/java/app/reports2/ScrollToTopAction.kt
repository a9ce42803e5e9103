/*
 * Launches the delayed scroll in the given scope when invoked, so plain click callbacks can
 * trigger it without being suspend functions.
 */
package app.reports2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToTopAction(private val scope: CoroutineScope, private val listState: LazyListState) : () -> Unit {
    override fun invoke() {
        scope.launch {
            ScrollToItemCoroutine(listState)
        }
    }
}
