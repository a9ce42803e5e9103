package app.valmevan

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launch delayed scroll action for the list.
 * Launches coroutine to scroll after delay.
 */
internal class LaunchDelayedScrollAction(
    private val scope: CoroutineScope,
    private val lazyListState: LazyListState
) : () -> Unit {
    override fun invoke() {
        // Returns at once. The delayed scroll runs in the given scope and is cancelled along with
        // it.
        scope.launch(
            block = DelayedScrollCoroutine(
                lazyListState = lazyListState
            )
        )
    }
}
