/*
 * Click action bound to one list index. It gives long-press haptic feedback, then passes that
 * index to the callback.
 */
package app.attachment

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class SelectIndexAction(
    private val dispatcher: HapticFeedback,
    private val onIndex: (Int) -> Unit,
    private val index: Int,
) : Function0<Unit> {
    /**
     * Runs dispatcher.performHapticFeedback(HapticFeedbackType.LongPress) first, then passes the captured index on.
     */
    override fun invoke() {
        dispatcher.performHapticFeedback(HapticFeedbackType.LongPress)
        onIndex(index)
    }
}
