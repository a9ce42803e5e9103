/*
 * Text-change callback that forwards each new value to onValueChange first, then launches a
 * coroutine in scope that calls ScrollToLatestMessage with claims and listState.
 */
package app.attachment

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InputChangeHandler(
    private val onValueChange: (String) -> Unit,
    private val scope: CoroutineScope,
    private val claims: List<Any?>,
    private val listState: LazyListState
) : (String) -> Unit {
    override fun invoke(it: String) {
        onValueChange(it)
        scope.launch {
            ScrollToLatestMessage(
                claims,
                listState
            )
        }
    }
}
