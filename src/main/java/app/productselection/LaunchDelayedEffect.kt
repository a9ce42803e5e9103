/*
 * Handles a keyboard action by dismissing the soft keyboard and then scrolling a lazy list.
 */
package app.productselection

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Hides the keyboard, then scrolls the list to item 3 after a short delay.
class LaunchDelayedEffect(
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val state: LazyListState
) : (KeyboardActionScope) -> Unit {

    override fun invoke(actionScope: KeyboardActionScope) {
        // With a null controller, hiding is skipped, but the scroll still runs.
        keyboardController?.hide()
        // Scrolling suspends, so it runs in a coroutine launched on the given scope.
        scope.launch {
            delay(100L)
            state.animateScrollToItem(3)
        }
    }
}
