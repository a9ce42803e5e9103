/*
 * Watches a Boolean Compose state from a coroutine and runs a callback each time it becomes true.
 * The state is turned into a flow, consecutive duplicates are dropped, and only true values
 * trigger the callback.
 */
package app.attachment

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

internal class WatchStateFlow(
    private val visibleState: State<Boolean>,
    private val onTrue: () -> Unit,
) {
    /**
     * Does not return while the state is being watched; it ends only when the calling coroutine is
     * cancelled. For example, the values true, true, false, true trigger onTrue twice: once for
     * the first true and once for the last.
     */
    suspend fun watch() {
        snapshotFlow(StateReader(visibleState))
            .distinctUntilChanged()
            .collect(TriggerOnTrue(onTrue))
    }

    private class StateReader(
        private val visibleState: State<Boolean>
    ) : Function0<Boolean> {
        override fun invoke(): Boolean {
            return visibleState.value
        }
    }

    private class TriggerOnTrue(
        private val onTrue: () -> Unit
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                onTrue()
            }
        }
    }
}
